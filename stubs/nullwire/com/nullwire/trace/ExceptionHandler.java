/*
 * Stand-in for the crash-report library com.nullwire.trace, which no reachable registry serves.
 * Written from the app's one call, register(Context, String url): a crash's stack trace is kept
 * in the app's files and sent to url by HTTP POST (form field "stacktrace") at the next register.
 */
package com.nullwire.trace;

import android.content.Context;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

/**
 * Keeps each uncaught exception's stack trace as a .stacktrace file in the app's files folder and
 * posts the saved ones from a new thread on every register; each post carries only the form field
 * stacktrace, whereas the real library also sends the app's package name and version.
 */
public class ExceptionHandler {

	private static File traceDir;
	private static boolean installed = false;

	/**
	 * Installs the crash handler once, then sends the traces saved so far off the main thread.
	 */
	public static void register(Context context, final String url) {
		traceDir = context.getFilesDir();
		if (!installed) {
			installed = true;
			final Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
			Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
				public void uncaughtException(Thread thread, Throwable e) {
					save(e);
					if (previous != null) {
						previous.uncaughtException(thread, e);
					}
				}
			});
		}
		new Thread(new Runnable() {
			public void run() {
				submit(url);
			}
		}).start();
	}

	private static void save(Throwable e) {
		try {
			PrintWriter out = new PrintWriter(new FileWriter(new File(traceDir, System.currentTimeMillis() + ".stacktrace")));
			e.printStackTrace(out);
			out.close();
		} catch (IOException ignored) {
		}
	}

	/** Posts each saved trace and deletes those the server took. */
	private static synchronized void submit(String url) {
		File[] files = traceDir.listFiles();
		for (File trace : files == null ? new File[0] : files) {
			if (!trace.getName().endsWith(".stacktrace")) {
				continue;
			}
			try {
				byte[] text = new byte[(int) trace.length()];
				DataInputStream in = new DataInputStream(new FileInputStream(trace));
				in.readFully(text);
				in.close();
				HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
				connection.setDoOutput(true);
				connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
				OutputStream out = connection.getOutputStream();
				out.write(("stacktrace=" + URLEncoder.encode(new String(text, "UTF-8"), "UTF-8")).getBytes("UTF-8"));
				out.close();
				if (connection.getResponseCode() == HttpURLConnection.HTTP_OK) {
					trace.delete();
				}
				connection.disconnect();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}
}
