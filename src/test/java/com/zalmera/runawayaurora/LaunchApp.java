/*
 * The launched activity's window is printed as an indented tree, with each view's class, id name
 * and size, then drawn into a PNG. The PNG path is read from the launch.screenshot system
 * property, defaulting to target/launch.png.
 */
package com.zalmera.runawayaurora;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** "Start the app": resolves the MAIN/LAUNCHER activity from the manifest, runs it, saves a screenshot.
 *  Not matched by surefire's default includes; run with  mvn test -Dtest=LaunchApp  */
@RunWith(RobolectricTestRunner.class)
public class LaunchApp {
  @Test
  public void start() throws Exception {
    Context ctx = RuntimeEnvironment.getApplication();
    Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(ctx.getPackageName());
    // When nothing matches, ri is null: the line below prints null, and the following
    // ri.activityInfo access throws, ending the run.
    ResolveInfo ri = ctx.getPackageManager().resolveActivity(main, 0);
    System.out.println("launcher activity: " + (ri == null ? null : ri.activityInfo.name));
    @SuppressWarnings("unchecked")
    Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(ri.activityInfo.name);
    // The intent gets an explicit class name, so it names the activity being built.
    main.setClassName(ctx, ri.activityInfo.name);
    Activity a = Robolectric.buildActivity(cls, main).setup().get();
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(5200)); // lets the 5 s splash pass
    View root = a.getWindow().getDecorView();
    dump(root, "");
    // Uses the decor view's laid-out size after idling, so the capture covers the whole window.
    Bitmap shot = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
    root.draw(new Canvas(shot));
    File out = new File(System.getProperty("launch.screenshot", "target/launch.png"));
    try (FileOutputStream fos = new FileOutputStream(out)) { shot.compress(Bitmap.CompressFormat.PNG, 100, fos); }
    System.out.println("screenshot: " + out.getAbsolutePath());
  }

  /**
   * Walks the tree depth first, adding two spaces of indent per level.
   */
  private static void dump(View v, String indent) {
    String id = v.getId() == View.NO_ID ? "" : " #" + safeName(v);
    System.out.println(indent + v.getClass().getSimpleName() + id + " " + v.getWidth() + "x" + v.getHeight());
    if (v instanceof ViewGroup) {
      ViewGroup g = (ViewGroup) v;
      for (int i = 0; i < g.getChildCount(); i++) dump(g.getChildAt(i), indent + "  ");
    }
  }

  private static String safeName(View v) {
    // An id with no resource entry makes the lookup throw, so the id is printed in hex instead.
    try { return v.getResources().getResourceEntryName(v.getId()); } catch (Exception e) { return Integer.toHexString(v.getId()); }
  }
}
