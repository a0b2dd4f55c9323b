/*
 * Draws the launcher activity's whole window, the decor view, into an ARGB bitmap of the view's
 * laid-out size under Robolectric's native graphics mode, writes it as a PNG under target and
 * prints where it went.
 */
package com.jalnenor.TiergesundheitMobil;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the app for a person to look at, not a test: opens the manifest's launcher activity and
 * saves its screen as target/start-screen.png. Run with: mvn test -Dtest=Start
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start extends AppTest {

	@Test
	public void start() throws Exception {
		View screen = launch().getWindow().getDecorView();
		// The size comes from the decor view after launch has laid it out; a width or height of
		// zero would make createBitmap throw IllegalArgumentException.
		Bitmap picture = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
		screen.draw(new Canvas(picture));
		File file = new File("target/start-screen.png");
		FileOutputStream out = new FileOutputStream(file);
		// PNG is lossless, so the quality value 100 does not change the output.
		picture.compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
		System.out.println("Start screen: " + file.getAbsolutePath());
	}
}
