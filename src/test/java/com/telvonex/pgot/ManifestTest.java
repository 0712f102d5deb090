/*
 * Checks, under Robolectric, the manifest entries the app depends on. The app must both declare
 * and request its own signature-level permission. The application's label, icon and theme must
 * point at the app's own resources.
 */
package com.telvonex.pgot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PermissionInfo;
import java.util.Arrays;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ManifestTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void appDeclaresAndRequestsItsSignaturePermission() throws Exception {
        PackageManager pm = context.getPackageManager();
        // Flags 0 asks for no extra fields. The lookup throws NameNotFoundException, which fails
        // the test, if the permission is not declared.
        PermissionInfo permission = pm.getPermissionInfo(Manifest.permission.C2D_MESSAGE, 0);
        assertEquals("com.telvonex.pgot", permission.packageName);
        assertEquals(PermissionInfo.PROTECTION_SIGNATURE, permission.getProtection());

        // GET_PERMISSIONS is needed here, since without it requestedPermissions is left null and
        // the contains check could not run.
        PackageInfo app = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_PERMISSIONS);
        assertTrue(Arrays.asList(app.requestedPermissions).contains(Manifest.permission.C2D_MESSAGE));
    }

    @Test
    public void applicationTakesItsLabelIconAndThemeFromResources() {
        ApplicationInfo app = context.getApplicationInfo();
        assertEquals(R.string.app_name, app.labelRes);
        assertEquals(R.drawable.app_icon, app.icon);
        assertEquals(R.style.AppTheme, app.theme);
    }
}
