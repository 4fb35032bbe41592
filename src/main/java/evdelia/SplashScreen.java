/*
 * Shows a borderless window with a centred splash image for a given number of seconds. A
 * background thread shows the window, then hides and disposes it when the time is up or when
 * wipeOut interrupts it.
 */
package evdelia;

import java.awt.BorderLayout;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JWindow;

import projektY.swing.Utils;

public class SplashScreen extends JWindow {
	private JLabel jLabel3;
	private SplashThread splashThread;

	public SplashScreen() {
		JPanel contentPane = new JPanel();
		ImageIcon imageIcon = new ImageIcon(this.getClass().getResource("/evdelia/symbols/splashscreen.png"));
		jLabel3 = new JLabel();

		jLabel3.setIcon(imageIcon);

		contentPane.setLayout(new BorderLayout());
		contentPane.add(jLabel3);
		setContentPane(contentPane);
		pack();

		Utils.centerWindow(this);
	}

	private class SplashThread extends Thread {
		private int sekunden;

		public SplashThread(int sekunden) {
			this.sekunden = sekunden;
		}

		/**
		 * The window is shown from this thread, so the caller of showFor returns at once and goes
		 * on working.
		 */
		public void run() {
			setVisible(true);
			try {
				// Sleeps sekunden * 1000 ms, e.g. 5 gives 5000. An interrupt from wipeOut ends the
				// wait early and the window is hidden and disposed at once.
				Thread.sleep(sekunden * 1000);
			} catch (InterruptedException e) {
			}
			setVisible(false);
			dispose();
		}
	}

	public void showFor(int sekunden) {
		splashThread = new SplashThread(sekunden);
		splashThread.start();
	}

	/**
	 * Before showFor has been called, splashThread is null and this call does nothing.
	 */
	public void wipeOut() {
		if (splashThread != null)
			splashThread.interrupt();
	}
}
