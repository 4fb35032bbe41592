package evdelia;

import evdelia.dbobjects.YPRLPreislisten;
import evdelia.dbobjects.YPRLProduktarten;
import evdelia.dbobjects.YPRLProduktgruppen;
import evdelia.dbobjects.YRLHaendlerrabatte;
import evdelia.dbobjects.YRLLaender;
import evdelia.dbobjects.YRLRabattgruppen;
import evdelia.dbobjects.YRLSprachen;
import evdelia.dbobjects.YRODbversion;

import projektY.base.YException;
import projektY.database.YSQLQuery;
import projektY.database.YSession;
import projektY.utils.YConfigFile;

/**
 * Diese Klasse entspricht einer Datenbanksitzung im Velometrik Administrator
 */

public class YPpmSession extends YSession {
	/**
	 * Holds one connection's state. All lookup lists are fetched once in the constructor, and the
	 * getters return these same instances.
	 */
	private YPpmDatabase database;
	private YConfigFile configFile;
	private int benutzerId;
	private boolean isAdmin;
	private boolean checkedAdmin;
	private YRODbversion dbversion;
	private YPRLProduktgruppen produktgruppen;
	private YPRLProduktarten produktarten;
	private YRLRabattgruppen rabattgruppen;
	private YRLHaendlerrabatte haendlerrabatte;
	private YPRLPreislisten preislisten;
	private YRLSprachen sprachen;
	private YRLLaender laender;

	/**
	 * Konstruktor
	 * 
	 * @param database
	 *            YPpmDatabase
	 * @param configFile
	 *            YConfigFile, null without a config file
	 * @throws YException
	 */

	public YPpmSession(YPpmDatabase database, YConfigFile configFile, String yuser, String ypassword) throws YException {
		super(database, yuser, ypassword);

		this.database = database;
		this.configFile = configFile;

		// Stays 0 when no benutzer row matches the user name.
		benutzerId = database.login(yuser, ypassword);

		// False here, so the first isAdmin call runs the role query.
		checkedAdmin = false;

		// Each list is loaded here, and a YException from any fetch aborts creation of the whole
		// session.
		produktgruppen = new YPRLProduktgruppen(this);
		produktgruppen.fetch();

		produktarten = new YPRLProduktarten(this);
		produktarten.fetch();

		rabattgruppen = new YRLRabattgruppen(this);
		rabattgruppen.fetch();

		haendlerrabatte = new YRLHaendlerrabatte(this);
		haendlerrabatte.fetch();

		preislisten = new YPRLPreislisten(this);
		preislisten.fetch();

		sprachen = new YRLSprachen(this);
		sprachen.fetch();

		laender = new YRLLaender(this);
		laender.fetch();

		dbversion = new YRODbversion(this);
		dbversion.fetch();
	}

	/**
	 * Die BenutzerId zurück liefern
	 * 
	 * @return int
	 */

	public int getBenutzerId() {
		return benutzerId;
	}

	/**
	 * Prüft einmalig, ob der angemeldete Benutzer eine Superuser-Rolle hat
	 * 
	 * @return
	 * @throws YException
	 */

	protected boolean isAdmin() throws YException {

		// Queried only on the first call. The answer is kept for the life of the session, so later
		// role changes are not seen.
		if (!checkedAdmin) {
			YSQLQuery sqlQuery = new YSQLQuery(database);

			String user = getUser();
			// Hochkommas im Namen verdoppeln, damit sie das SQL-Literal nicht beenden
			String rolname = (user == null) ? null : user.replace("'", "''");
			sqlQuery.execute("SELECT rolname, rolsuper FROM pg_roles WHERE rolname = '" + rolname + "' AND rolsuper = TRUE");

			// True only if a row with rolsuper TRUE exists for this role name.
			isAdmin = sqlQuery.next();
			checkedAdmin = true;

			sqlQuery.close();
		}

		return isAdmin;
	}

	/**
	 * Liefert eine Referenz auf das ConfigFile
	 * 
	 * @return YConfigFile
	 */

	public YConfigFile getConfigFile() {
		return configFile;
	}

	/**
	 * Liefert eine Referenz auf die Dbversion
	 * 
	 * @return YRODbversion
	 */
	public YRODbversion getDbversion() {
		return dbversion;
	}

	/**
	 * Liefert eine Referenz auf die Produktgruppen
	 * 
	 * @return YPRLProduktgruppen
	 */
	public YPRLProduktgruppen getProduktgruppen() {
		return produktgruppen;
	}

	/**
	 * Liefert eine Referenz auf die Produktarten
	 * 
	 * @return YPRLProduktarten
	 */
	public YPRLProduktarten getProduktarten() {
		return produktarten;
	}

	/**
	 * Liefert eine Referenz auf die Rabattgruppen
	 * 
	 * @return
	 */

	public YRLRabattgruppen getRabattgruppen() {
		return rabattgruppen;
	}

	/**
	 * Liefert eine Referenz auf die Preislisten
	 * 
	 * @return
	 */

	public YPRLPreislisten getPreislisten() {
		return preislisten;
	}

	/**
	 * Liefert eine Referenz auf die Händlerrabatte
	 * 
	 * @return
	 */

	public YRLHaendlerrabatte getHaendlerrabatte() {
		return haendlerrabatte;
	}

	/**
	 * Liefert eine Referenz auf die Sprachen
	 * 
	 * @return
	 */

	public YRLSprachen getSprachen() {
		return sprachen;
	}

	/**
	 * Liefert eine Referenz auf die Länder
	 * 
	 * @return
	 */

	public YRLLaender getLaender() {
		return laender;
	}

}
