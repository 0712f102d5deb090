/*
 * Checks, under Robolectric, that the compiled resources match their generated R constants, and
 * that each layout and the menu inflate into the views they should hold. The first test walks
 * every field of three R classes by reflection. The other tests inflate layouts through a shared
 * helper and look up views with a typed finder, which fails on a missing or wrongly typed view.
 */
package com.telvonex.pgot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.TextView;
import android.widget.VideoView;
import java.lang.reflect.Field;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ResourcesTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void everyFieldOfTheThreeRClassesNamesItsOwnResource() throws Exception {
        Resources res = context.getResources();
        Class<?>[] rs = {R.class, com.example.androidnative.R.class, com.example.an_social.R.class};
        int fields = 0;
        for (Class<?> r : rs) {
            for (Class<?> type : r.getClasses()) {
                for (Field field : type.getFields()) {
                    // Each field is a static int, hence the null receiver. A name such as
                    // R.string.app_name must map back to type string and entry app_name.
                    int id = field.getInt(null);
                    // Used as the assertion message, so a failure names the exact field.
                    String where = r.getName() + "." + type.getSimpleName() + "." + field.getName();
                    assertEquals(where, type.getSimpleName(), res.getResourceTypeName(id));
                    assertEquals(where, field.getName(), res.getResourceEntryName(id));
                    fields++;
                }
            }
        }
        // The total across all three classes must be 183, so adding or removing a resource field
        // in any of them changes this count.
        assertEquals(3 * 61, fields);
        assertEquals("Hello world!", res.getString(R.string.hello_world));
        assertTrue(res.getBoolean(R.bool.ga_reportUncaughtExceptions));
    }

    /**
     * Inflates with no parent, so the layout's root view comes back unattached.
     */
    private View inflate(int layout) {
        return LayoutInflater.from(context).inflate(layout, null);
    }

    /**
     * A null result from findViewById also fails here, since isInstance returns false for null.
     * The resource entry name labels the failure.
     */
    private <T extends View> T find(View root, int id, Class<T> kind) {
        View view = root.findViewById(id);
        assertTrue(context.getResources().getResourceEntryName(id), kind.isInstance(view));
        return kind.cast(view);
    }

    @Test
    public void eachLayoutInflatesWithTheViewsItNames() {
        Resources res = context.getResources();
        View main = inflate(R.layout.activity_main);
        assertEquals(res.getDimensionPixelSize(R.dimen.activity_horizontal_margin), main.getPaddingLeft());
        assertEquals(res.getDimensionPixelSize(R.dimen.activity_vertical_margin), main.getPaddingTop());
        // The first child of the main layout's root must be the greeting TextView.
        assertEquals("Hello world!", ((TextView) ((ViewGroup) main).getChildAt(0)).getText().toString());

        View toggle = inflate(R.layout.unityads_button_audio_toggle);
        find(toggle, R.id.unityAdsMuteButtonSpeakerWaves, ImageView.class);
        assertEquals(res.getString(R.string.unityads_mute_character),
                find(toggle, R.id.unityAdsMuteButtonSpeakerX, TextView.class).getText().toString());

        find(inflate(R.layout.unityads_button_pause), R.id.unityAdsPauseButton, ImageButton.class);

        // The root of the paused layout is itself the TextView, so this cast fails if the text is
        // wrapped in a container.
        TextView paused = (TextView) inflate(R.layout.unityads_view_video_paused);
        assertEquals(res.getString(R.string.unityads_tap_to_continue), paused.getText().toString());

        View play = inflate(R.layout.unityads_view_video_play);
        find(play, R.id.unityAdsVideoView, VideoView.class);
        find(play, R.id.unityAdsVideoSkipText, TextView.class);
        find(play, R.id.unityAdsVideoBufferingText, TextView.class);
        LinearLayout countDown = find(play, R.id.unityAdsVideoCountDown, LinearLayout.class);
        find(countDown, R.id.unityAdsVideoTimeLeftPrefix, TextView.class);
        find(countDown, R.id.unityAdsVideoTimeLeftText, TextView.class);
        find(countDown, R.id.unityAdsVideoTimeLeftSuffix, TextView.class);
        // The play layout holds the same speaker views as the toggle layout, and they are found
        // here inside the audio toggle view.
        View audio = find(play, R.id.unityAdsAudioToggleView, ViewGroup.class);
        find(audio, R.id.unityAdsMuteButtonSpeakerWaves, ImageView.class);
        find(audio, R.id.unityAdsMuteButtonSpeakerX, TextView.class);
    }

    @Test
    public void optionsMenuInflatesWithSettings() {
        // The PopupMenu, anchored to a bare View, only supplies an empty Menu to inflate into.
        Menu menu = new PopupMenu(context, new View(context)).getMenu();
        new MenuInflater(context).inflate(R.menu.main, menu);
        assertEquals(1, menu.size());
        assertEquals(R.id.action_settings, menu.getItem(0).getItemId());
        assertEquals("Settings", menu.getItem(0).getTitle().toString());
    }
}
