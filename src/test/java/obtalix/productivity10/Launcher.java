/*
 * JUnit runs the one test, launch, under Robolectric's runner, which supplies the application,
 * package manager and activity lifecycle that start and open rely on. MusicAppTest also calls
 * start and open directly, so they only work inside a Robolectric-run test. print walks the shown
 * view tree depth first. main prints every failure's trace to standard error.
 */
package obtalix.productivity10;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the app in its host, Robolectric, as a device's launcher does: it resolves the manifest's
 * MAIN/LAUNCHER activity, starts it and prints what its screen shows. Run by `mvn exec:exec`; the
 * tests use it to start the app, and the test command does not run it as a test.
 */
@RunWith(RobolectricTestRunner.class)
public class Launcher {

    public static void main(String[] args) {
        // runClasses honours @RunWith, so the Robolectric environment that start needs is set up
        // before launch runs.
        Result result = JUnitCore.runClasses(Launcher.class);
        for (Failure failure : result.getFailures()) {
            System.err.println(failure.getTrace());
        }
        // A non-zero status is how a failed launch reaches the command that ran main.
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    static Activity start() throws ClassNotFoundException {
        Context context = RuntimeEnvironment.getApplication();
        // getLaunchIntentForPackage gives the MAIN/LAUNCHER intent; if the manifest has none, open
        // fails with a NullPointerException on getComponent.
        return open(context.getPackageManager().getLaunchIntentForPackage(context.getPackageName()));
    }

    /** Starts the activity that an intent names, as Android does when it is started. */
    static Activity open(Intent intent) throws ClassNotFoundException {
        // asSubclass throws ClassCastException if the intent names a class that is not an
        // Activity.
        Class<? extends Activity> activity =
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        // setup drives create, start, postCreate, resume and visible, so the views are attached
        // and isShown can be true.
        return Robolectric.buildActivity(activity, intent).setup().get();
    }

    @Test
    public void launch() throws ClassNotFoundException {
        Activity activity = start();
        System.out.println(activity.getClass().getSimpleName() + " shows:");
        // android.R.id.content holds the layout given to setContentView, so window decor is left
        // out of the listing.
        print(activity.findViewById(android.R.id.content), "");
    }

    private static void print(View view, String indent) {
        // Views without an id have NO_ID (-1), which the > 0 check skips, because looking up its
        // entry name would throw. A line reads like "  TextView @name \"text\"".
        String id = view.getId() > 0 ? " @" + view.getResources().getResourceEntryName(view.getId()) : "";
        String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
        System.out.println(indent + view.getClass().getSimpleName() + id + text);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                // Each level of depth adds two spaces of indent.
                print(((ViewGroup) view).getChildAt(i), indent + "  ");
            }
        }
    }
}
