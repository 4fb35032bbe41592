/*
 * Maps a user row of table benutzer together with its person row, which shares the key, and an
 * optional dealer row, and keeps a PostgreSQL login role in step with each user. post checks name
 * uniqueness, the dealer rules for the chosen role and self-deletion before the base post.
 * beforeCommit drops, creates or alters the role to match name, password, role and active flag,
 * then clears the password fields. fetch fills aktiv from pg_roles.rolcanlogin, overriding the
 * loaded value.
 */
package evdelia.dbobjects;

import evdelia.YPpmSession;
import evdelia.dbobjects.domains.YLUDRolle;

import projektY.base.YException;
import projektY.base.YUserException;
import projektY.database.YColumnDefinition;
import projektY.database.YFieldValue;
import projektY.database.YRowObject;

public class YROBenutzer extends YRowObject {
	/**
	 * Kept so post can compare the current user's id with the row being deleted.
	 */
	private YPpmSession session;
	private YROPerson person;
	private YROHaendler haendler;

	public YROBenutzer(YPpmSession session) throws YException {
		super(session, 21);
		this.session = session;
		setLabel("Benutzer");
		person = new YROPerson(session);
		// The key is bound to the person object, and addRowObjectUsingPk below joins that person
		// over the same key.
		addPkField("benutzer_id", person);
		addDBField("name", YColumnDefinition.FieldType.STRING).setLabel("Login-Name").setNotNull(true);
		addDBField("passwort", YColumnDefinition.FieldType.EMPTYSTRING);
		addDBField("passwort2", YColumnDefinition.FieldType.EMPTYSTRING);
		addLookUpDomainField("rolle", new YLUDRolle()).setLabel("Rolle").setNotNull(true);
		addDBField("funktionen", YColumnDefinition.FieldType.SHORT);
		addDBField("aktiv", YColumnDefinition.FieldType.EMPTYBOOLEAN);
		haendler = new YROHaendler(session);
		// Dealer data is only shown through read-only aliases; the user stores just haendler_id.
		addRowObject(haendler, "haendler_id");
		addAliasField("haendler", haendler.getFieldValue("firma")).setReadOnly();
		addAliasField("kundennr", haendler.getFieldValue("kundennr")).setReadOnly();
		addLookUpDBField("sprache_id", session.getSprachen(), "sprache_id").setLabel("Sprache").setNotNull(true);
		addRowObjectUsingPk(person);
		// Person columns appear as aliases, so editing a user edits its person row; the surname is
		// required here.
		addAliasField("nachname", person.getFieldValue("name")).setLabel("Nachname").setNotNull(true);
		addAliasField("vorname", person.getFieldValue("vorname"));
		addAliasField("telefon", person.getFieldValue("telefon"));
		addAliasField("mobil", person.getFieldValue("mobil"));
		addAliasField("fax", person.getFieldValue("fax"));
		addAliasField("email", person.getFieldValue("email"));
		addAliasField("str_nr", person.getFieldValue("str_nr"));
		addAliasField("land_kz", person.getFieldValue("land_kz"));
		addAliasField("plz", person.getFieldValue("plz"));
		addAliasField("ort", person.getFieldValue("ort"));
		setTableName("benutzer");
		setToStringField("name");
		finalizeDefinition();
	}

	// Doppelte Anführungszeichen für SQL-Bezeichner maskieren
	private static String quoteIdent(Object value) {
		// Doubling each double quote keeps a name inside its quoted identifier: a"b becomes
		// "a""b". String.valueOf turns null into the text null.
		return String.valueOf(value).replace("\"", "\"\"");
	}

	// Einfache Anführungszeichen für SQL-Zeichenkettenliterale maskieren
	private static String quoteLiteral(Object value) {
		// e.g. O'Neil becomes O''Neil, which stays one literal between single quotes.
		return String.valueOf(value).replace("'", "''");
	}
	
	protected void beforeCommit() throws YException {
		YFieldValue name = getFieldValue("name");
		YFieldValue passwort = getFieldValue("passwort");
		YFieldValue rolle = getFieldValue("rolle");
		YFieldValue aktiv = getFieldValue("aktiv");
		String role;
		// Values 1, 2 and 3 pick the group role granted below. Any other value, including an empty
		// rolle read as 0, gives fehler.
		int iRolle = rolle.getValueAsInt(0);
		switch (iRolle) {
		case 1:
			role = "ppm_admin";
			break;
		case 2:
			role = "ppm_dealer";
			break;
		case 3:
			role = "ppm_seller";
			break;
		default:
			role = "fehler";
		}
		
		/* 
		 * Der Benutzername wird als PostgreSQL-Login-Rolle geführt. Nur 
		 * Benutzer mit der Berechtigung 'CREATEROLE' dürfen andere Rollen 
		 * anlegen; Administratoren erhalten diese Berechtigung.
		 */
		if (name.hasChanged()) {
			// wasNull tests the previous name, so a rename or deletion first drops the old role.
			if (!name.wasNull()) {
				// Postgres-Rolle löschen
				try {
					// The savepoint lets a failed DROP ROLE be undone without aborting the
					// surrounding transaction. SQLSTATE 42704 (undefined object) means the role
					// did not exist and is ignored; any other error is rethrown.
					sqlDml.execute("SAVEPOINT drop_role");
					sqlDml.execute("DROP ROLE \"" + quoteIdent(name.getValue0()) + "\"");
					sqlDml.execute("RELEASE SAVEPOINT drop_role");
				} catch (YException e) {
					if (e.getMessage().contains("42704")) {
						sqlDml.execute("ROLLBACK TO SAVEPOINT drop_role");
					} else {
						throw e;
					}
				}
			}
			// isNull tests the new name, so a cleared name creates no new role.
			if (!name.isNull()) {
				// Postgres-Rolle mit Benutzernamen und Passwort neu anlegen
				if (iRolle == YLUDRolle.Key.administrator.asInt()) {
					sqlDml.execute(
							"CREATE ROLE \"" + quoteIdent(name.getValue()) + "\"" +
							" LOGIN" +
							" ENCRYPTED PASSWORD '"+ quoteLiteral(passwort) +"'" +
							" CREATEROLE");
				} else {
					sqlDml.execute(
							"CREATE ROLE \"" + quoteIdent(name.getValue()) + "\"" +
							" LOGIN" +
							" ENCRYPTED PASSWORD '"+ quoteLiteral(passwort) +"'");
				}
				// The group role is granted to the new login role, in both branches.
				sqlDml.execute("GRANT " + role + " TO \"" + quoteIdent(name.getValue()) + "\"");
			}
		} else if (!name.isNull()) {
			// Rolle modifizieren
			if (passwort.hasChanged()) {
				// Postgres-Passwort mit neuem Passwort ändern
				sqlDml.execute(
					"ALTER ROLE \"" + quoteIdent(name.getValue()) + "\"" +
					" ENCRYPTED PASSWORD '"+ quoteLiteral(passwort) +"'");
			}
			// A user whose stored role was administrator cannot change role. Otherwise only
			// ppm_dealer and ppm_seller are revoked before the new group role is granted.
			if (rolle.hasChanged()) {
				if (Integer.parseInt(rolle.getValue0()) == YLUDRolle.Key.administrator.asInt()) {
					throw new YUserException("Ein Administrator mu\u00DF gelöscht werden.");
				}
				// alte Rolle zurückziehen und aktuelle zuteilen
				sqlDml.execute("REVOKE ppm_dealer, ppm_seller FROM \"" + quoteIdent(name.getValue()) + "\"");
				sqlDml.execute("GRANT " + role + " TO \"" + quoteIdent(name.getValue()) + "\"");
			}
		}
		// Passwort nach Änderung löschen
		if (!passwort.isNull()) {
			// After the role statements both password fields are set to null, so the entered
			// password does not stay in the row object. fireUpdate passes that change on.
			passwort.modifyToNull();
			getFieldValue("passwort2").modifyToNull();
			fireUpdate();
		}
		/* 
		 * Login-Berechtigung der Rolle gemäß 'aktiv' setzen; neu angelegte
		 * Benutzer werden als aktiv markiert.
		 */
		if (!name.isNull()) {
			// A changed aktiv switches the role between LOGIN and NOLOGIN. If aktiv is unchanged
			// and benutzer_id was empty before, the new user is marked active.
			if (aktiv.hasChanged()) {
				if (aktiv.getValueAsBool(false)) {
					executeDml("ALTER USER \"" + quoteIdent(name.getValue()) + "\" LOGIN");
				} else {
					executeDml("ALTER USER \"" + quoteIdent(name.getValue()) + "\" NOLOGIN");
				}
			} else if (getFieldValue("benutzer_id").wasNull()) {
				setAsBool("aktiv", true);
			}
		}
	}
	
	@Override
	public YRowObject fetch(int benutzerId) throws YException {
		super.fetch(benutzerId);
		YFieldValue fvName = getFieldValue("name");
		if (fvName.isNull()) {
			getFieldValue("aktiv").gotROValue("");
			return this;
		}
		// aktiv
		sqlQuery.execute("SELECT rolcanlogin FROM pg_roles WHERE rolname = '" + quoteLiteral(fvName.getValue()) + "'");
		YFieldValue fvAktiv = getFieldValue("aktiv"); 
		fvAktiv.getColumnDefinition().setReadOnly();
		if (sqlQuery.next()) {
			fvAktiv.gotROValue(sqlQuery.getBoolean("rolcanlogin") ? "true":"false");
		} else {
			fvAktiv.gotROValue("");
		}
		fvAktiv.getColumnDefinition().setReadOnly(false);
		fireUpdate();
		return this;
	}

	@Override
	public void post() throws YException {
		YFieldValue name = getFieldValue("name");
		if (!name.isNull() && name.hasChanged()) {
			// Benutzername darf nur 1 mal vorkommen
			sqlQuery.execute("SELECT name FROM benutzer WHERE name = '" + quoteLiteral(name.getValue()) + "'");
			if (sqlQuery.next()) {
				throw new YUserException("Der Benutzername '" + name.getValue() + "' ist bereits vergeben.");
			}
		}
		if (getAsInt("rolle", 0) == YLUDRolle.Key.administrator.asInt() && !getFieldValue("haendler_id").isNull()) {
			throw new YUserException("Eine zu einem H\u00E4ndler gehörende Rolle darf nicht Administrator sein.");
		}
		// Sich selbst darf man nicht löschen
		if (!hasValuesToStore() && getPkFieldValue().getValue0().equals(String.valueOf(session.getBenutzerId()))) {
			throw new YUserException("Sie k\u00F6nnen sich nicht selbst löschen.");
		}
		// Rollen unterhalb des Administrators erfordern einen Händler
		if (getAsInt("rolle", 0) > YLUDRolle.Key.administrator.asInt()) {
			YFieldValue fvHaendlerId = getFieldValue("haendler_id");
			if (fvHaendlerId.isNull()) {
				throw new YUserException("Die gew\u00E4hlte Rolle erfordert die Zugeh\u00F6rigkeit zu einem H\u00E4ndler.");
			}
			// The dealer id is copied into the person row, so person and user point at the same
			// dealer.
			person.setAsString("haendler_id", fvHaendlerId.getValue());
		}
		super.post();
		// Geänderten 'aktiv'-Wert als gespeicherten Stand übernehmen
		YFieldValue fvAktiv = getFieldValue("aktiv");
		if (fvAktiv.hasChanged()) {
			fvAktiv.getColumnDefinition().setReadOnly();
			fvAktiv.gotROValue(fvAktiv.getValue());
			fvAktiv.getColumnDefinition().setReadOnly(false);
		}
	}
}
