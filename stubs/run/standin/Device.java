package standin;

import android.content.Intent;
import android.os.BatteryManager;

import org.robolectric.RuntimeEnvironment;

/**
 * Stand-in for the phone's own state that Android reports as sticky broadcasts (Robolectric has no
 * battery): the battery's charge, as the system announces it.
 */
public class Device {
	public static void battery(int level, int scale) {
		Intent intent = new Intent(Intent.ACTION_BATTERY_CHANGED);
		intent.putExtra(BatteryManager.EXTRA_LEVEL, level);
		intent.putExtra(BatteryManager.EXTRA_SCALE, scale);
		RuntimeEnvironment.getApplication().sendStickyBroadcast(intent);
	}
}
