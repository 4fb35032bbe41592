/*
 * Defines the language list over table sprachen with a key, a required short code and a required
 * language name. A row prints as its language name, while both code and name are shown as display
 * columns.
 */
package evdelia.dbobjects;

import projektY.base.YException;
import projektY.database.YColumnDefinition;
import projektY.database.YRowObjectList;
import projektY.database.YSession;

public class YRLSprachen extends YRowObjectList {

	public YRLSprachen(YSession session) throws YException {
		super(session, 3);
		addPkField("sprache_id");
		addDBField("sprach_kz", YColumnDefinition.FieldType.STRING).setLabel("K\u00FCrzel").setNotNull(true);
		addDBField("sprache", YColumnDefinition.FieldType.STRING).setLabel("Sprache").setNotNull(true);
		setTableName("sprachen");
		finalizeDefinition();
		setToStringField("sprache");
		setDispFields (new String[] {"sprach_kz", "sprache"});
	}
}
