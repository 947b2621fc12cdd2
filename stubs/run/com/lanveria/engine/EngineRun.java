package com.lanveria.engine;

import com.lanveria.made.AppActivity;

import java.io.FileReader;
import java.io.Reader;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The program's start under Robolectric: launches AppActivity as Android would, then plays the Lua
 * side from the steps file named by -Dsteps (see README). Graphics are Android's own, so text is
 * measured and pictures drawn for real.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EngineRun {
	/** Before the application is made, so that the SDK that GameApp builds talks to the stand-ins. */
	@BeforeClass
	public static void servers() throws Exception {
		standin.GameServers.start();
	}

	@Test
	public void start() throws Exception {
		standin.Device.battery(80, 100);
		Robolectric.buildActivity(AppActivity.class).setup();
		try (Reader steps = new FileReader(System.getProperty("steps", "stubs/steps/example.steps"))) {
			LuaSteps.play(steps);
		}
	}
}
