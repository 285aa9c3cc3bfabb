package com.orange.dictapicto;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.orange.dictapicto.activities.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app under Robolectric and prints its screen; with -Dtext=... it types the text,
 * taps the button and prints the screen that opens. Not part of the test run:
 * mvn -q test -Dtest=AppStart [-Dtext="..."]
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart extends AppHarness {

    @Test
    public void start() throws Exception {
        final MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        print(main);
        String text = System.getProperty("text", "");
        if (!text.isEmpty()) {
            System.out.println("> typing \"" + text + "\" and tapping the button");
            ((EditText) main.findViewById(R.id.edtInput)).setText(text);
            main.findViewById(R.id.imgListen).performClick();
            waitFor(new Condition() {
                public boolean met() {
                    return shadowOf(main).peekNextStartedActivity() != null || ShadowToast.getLatestToast() != null;
                }
            });
            Intent next = shadowOf(main).getNextStartedActivity();
            if (next != null) {
                print(Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get());
            } else {
                System.out.println("Toast: " + ShadowToast.getTextOfLatestToast());
            }
        }
    }

    private static void print(Activity activity) {
        System.out.println("=== " + activity.getClass().getSimpleName() + " ===");
        print(activity.getWindow().getDecorView(), "");
    }

    private static void print(View view, String indent) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof EditText) {
            EditText edit = (EditText) view;
            System.out.println(indent + "[input] " + (edit.length() > 0 ? edit.getText() : "(" + edit.getHint() + ")"));
        } else if (view instanceof TextView && ((TextView) view).length() > 0) {
            System.out.println(indent + ((TextView) view).getText());
        } else if (view instanceof ImageView && ((ImageView) view).getDrawable() != null) {
            CharSequence description = view.getContentDescription();
            System.out.println(indent + "[" + (description != null ? description : "image") + "]");
        }
        if (view instanceof AdapterView) {
            AdapterView<?> list = (AdapterView<?>) view;
            for (int i = 0; i < list.getCount(); i++) {
                System.out.println(indent + "- item " + (i + 1) + ":");
                print(list.getAdapter().getView(i, null, list), indent + "    ");
            }
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent);
            }
        }
    }
}
