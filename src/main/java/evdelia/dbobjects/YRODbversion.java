/*
 * Reads the single version row, key 1, of table version, which prints as major.minor.revision.
 * fetch() stores the first letter of the status column, and getXStatus turns that letter into a
 * stage name. Until fetch() runs, the status is a blank and getXStatus returns an empty string.
 */
package evdelia.dbobjects;

import evdelia.YPpmSession;

import projektY.base.YException;
import projektY.database.YColumnDefinition;
import projektY.database.YRowObject;

public class YRODbversion extends YRowObject {
	private char dbStatus;

	public YRODbversion(YPpmSession session) throws YException {
		super(session, 5);
		addPkField("version_id", false);
		addDBField("major", YColumnDefinition.FieldType.INT);
		addDBField("minor", YColumnDefinition.FieldType.INT);
		addDBField("revision", YColumnDefinition.FieldType.INT);
		addDBField("status", YColumnDefinition.FieldType.STRING);
		setTableName("version");
		setToStringFields(new String[] {"major", "minor", "revision"}, ".");
		finalizeDefinition();
		dbStatus = ' ';
	}
	
	public YRODbversion fetch() throws YException {
		fetch(1);
		dbStatus = getAsString("status").charAt(0);
		return this;
	}
	
	public String getXStatus() {
		// e.g. status "beta" is stored as 'b' and yields beta; any letter not listed yields "".
		switch (dbStatus) {
		case 'e':
			return "development";
		case 'a':
			return "alpha";
		case 'b':
			return "beta";
		case 't':
			return "test";
		case 'p':
			return "produktion";
		default:
			return "";
	}
	}
}
