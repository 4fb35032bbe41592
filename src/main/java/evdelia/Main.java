/*
 * Starts the administrator: it picks a look and feel by operating system, reads a config file and
 * asks for a login through DlgConnect. With the entered credentials it opens a YPpmDatabase and a
 * YPpmSession, then builds and shows FrmMain on the event dispatch thread. If execute() returns
 * false, the program ends with status 0. A failure to open the database, the session or the main
 * frame shows an error and ends with status 1.
 */
package evdelia;

import java.awt.EventQueue;
import java.awt.Image;
import java.net.URL;
import java.util.Locale;

import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.UIManager;

import projektY.base.YException;
import projektY.swing.DlgConnect;
import projektY.utils.YConfigFile;

public class Main {
	/**
	 * configFile stays null if the file cannot be read. session and dlgConnect are static so that
	 * the event-thread Runnable can reach them after main has set them.
	 */
	private static YConfigFile configFile;
	private static YPpmSession session;
	private static DlgConnect dlgConnect;

	/**
	 * @param args the command line arguments
	 */
	public static void main(String[] args) {
		// Look and Feel
		if (isWindows()) {
			try {
				UIManager.setLookAndFeel("com.sun.java.swing.plaf.windows.WindowsLookAndFeel");
			} catch (Exception e) {
				JOptionPane.showMessageDialog(null, e.getMessage(), " Fehler", JOptionPane.ERROR_MESSAGE);
			}
		}
		// This is a separate test, not an else; on other systems the default look and feel stays.
		// A failure only shows a message, and start-up continues.
		if (isLinux()) {
			try {
				UIManager.setLookAndFeel("velometrikLAF.VelometrikLookAndFeel");
			} catch (Exception e) {
				JOptionPane.showMessageDialog(null, e.getMessage(), " Fehler", JOptionPane.ERROR_MESSAGE);
			}
		}

		JFrame loginFenster = new JFrame();
		try {
			// A read failure is reported but is not fatal: DlgConnect then receives a null config
			// file.
			configFile = new YConfigFile("popometer.conf");
		}
		catch (YException e1) {
			configFile = null;
			JOptionPane.showMessageDialog(null, e1.getMessage(), " Fehler", JOptionPane.ERROR_MESSAGE);
		}

		dlgConnect = new DlgConnect(loginFenster, "Anmelden", configFile, true);
		// A false result ends the program before any database work is done.
		if (!dlgConnect.execute()) {
			System.exit(0);
		}

		SplashScreen splashScreen = new SplashScreen();
		// The splash runs on its own thread for five seconds while the database and session are
		// opened here.
		splashScreen.showFor(5);

		try {
			YPpmDatabase database = new YPpmDatabase(dlgConnect.getDriver(), dlgConnect.getURL(), Locale.getDefault());
			// Only the first argument is checked; -l switches on SQL logging for this database.
			if (args.length > 0 && args[0].equals("-l")) {
				database.setSqlLog(true);
			}
			// The session constructor fetches all its lookup lists, so a YException there lands in
			// the outer catch and ends with status 1.
			session = new YPpmSession(database, configFile, dlgConnect.getUser(), dlgConnect.getPassword());

			EventQueue.invokeLater(new Runnable() {
				public void run() {
					try {
						FrmMain frmMain = new FrmMain(session);

						frmMain.setTitle(dlgConnect.getUser() + " - Velometrik Administrator");
						frmMain.setIconImage(getImage());
						frmMain.setVisible(true);
					}
					catch (YException e) {
						JOptionPane.showMessageDialog(null, e.getMessage(), " Fehler", JOptionPane.ERROR_MESSAGE);
						System.exit(1);
					}
				}
			});
		}
		catch (YException e) {
			JOptionPane.showMessageDialog(null, e.toString(), " Fehler", JOptionPane.ERROR_MESSAGE);
			System.exit(1);
		}
	}

	/**
	 * Liefert das Symbol für das Programm
	 *
	 * @return Image
	 */

	protected static Image getImage() {
		// The path is resolved relative to Main's package. A missing resource yields null, which
		// is passed straight to setIconImage.
		URL imgURL = Main.class.getResource("symbols/Velometrik-Admin-64x64.png");
		if (imgURL != null) {
			return (new ImageIcon(imgURL)).getImage();
		}
		else {
			return null;
		}
	}
	
	/**
	 * Testet, ob das Programm unter Windows läuft
	 * 
	 * @return	True, wenn unter Windows
	 */
	public static boolean isWindows() {
		// Substring test on the lower-cased os.name: for example, "Windows 10" becomes "windows
		// 10", which contains "win".
		String os = System.getProperty("os.name").toLowerCase();
		// windows
		return (os.indexOf("win") >= 0);
	}

	/**
	 * Testet, ob das Programm unter Linux läuft
	 * 
	 * @return	True, wenn unter Linux
	 */
	public static boolean isLinux() {
		String os = System.getProperty("os.name").toLowerCase();
		// Linux
		return (os.indexOf("linux") >= 0);
	}
}
