package com.zalmera.runawayaurora;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import java.time.Duration;
import java.util.function.BooleanSupplier;

public final class TestUtil {
  private TestUtil() {}

  /** Runs the main looper (and lets background threads work) until cond is true or timeout. */
  public static boolean idleUntil(BooleanSupplier cond, long timeoutMs) throws InterruptedException {
    long end = System.currentTimeMillis() + timeoutMs;
    while (System.currentTimeMillis() < end) {
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
      if (cond.getAsBoolean()) return true;
      Thread.sleep(10);
    }
    return cond.getAsBoolean();
  }
}
