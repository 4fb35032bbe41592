/*
 * Stand-in for the projektY library (not served by any registry): written from the calls in
 * src/main/java; see README.md, section "Stand-ins".
 */
package projektY.swing;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.GridLayout;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JTextField;

import projektY.utils.YConfigFile;

/** The login dialog: database URL (from the settings file, editable), user and password. */
public class DlgConnect extends JDialog {
  private final String driver;
  private final JTextField fldURL = new JTextField(30);
  private final JTextField fldUser = new JTextField(15);
  private final JPasswordField fldPassword = new JPasswordField(15);
  private boolean ok;

  public DlgConnect(Frame owner, String title, YConfigFile configFile, boolean modal) {
    super(owner, title, modal);
    String configDriver = configFile == null ? null : configFile.getValue("driver");
    driver = configDriver != null ? configDriver : "org.postgresql.Driver";
    String url = configFile == null ? null : configFile.getValue("url");
    fldURL.setText(url != null ? url : "jdbc:postgresql://localhost:5432/velometrik");
    fldURL.setName("url");
    fldUser.setName("user");
    fldPassword.setName("password");

    JPanel panFields = new JPanel(new GridLayout(0, 2, 5, 5));
    panFields.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
    panFields.add(new JLabel("Datenbank:"));
    panFields.add(fldURL);
    panFields.add(new JLabel("Benutzer:"));
    panFields.add(fldUser);
    panFields.add(new JLabel("Passwort:"));
    panFields.add(fldPassword);
    JButton cmdOk = new JButton("Anmelden");
    cmdOk.addActionListener(e -> close(true));
    JButton cmdCancel = new JButton("Abbrechen");
    cmdCancel.addActionListener(e -> close(false));
    JPanel panButtons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
    panButtons.add(cmdOk);
    panButtons.add(cmdCancel);
    getContentPane().add(panFields, BorderLayout.CENTER);
    getContentPane().add(panButtons, BorderLayout.SOUTH);
    getRootPane().setDefaultButton(cmdOk);
    setDefaultCloseOperation(DISPOSE_ON_CLOSE);
    pack();
    Utils.centerWindow(this);
  }

  private void close(boolean ok) {
    this.ok = ok;
    setVisible(false);
  }

  /** Shows the dialog; false when it was cancelled or closed. */
  public boolean execute() {
    ok = false;
    setVisible(true);
    return ok;
  }

  public String getDriver() {
    return driver;
  }

  public String getURL() {
    return fldURL.getText();
  }

  public String getUser() {
    return fldUser.getText();
  }

  public String getPassword() {
    return new String(fldPassword.getPassword());
  }
}
