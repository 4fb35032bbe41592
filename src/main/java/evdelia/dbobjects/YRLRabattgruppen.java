/*
 * Defines the discount group list over table rabattgruppen as a key plus a required name, and that
 * name is both the string form of a row and its only display column.
 */
package evdelia.dbobjects;

import projektY.base.YException;
import projektY.database.YColumnDefinition;
import projektY.database.YRowObjectList;
import projektY.database.YSession;

public class YRLRabattgruppen extends YRowObjectList {

	public YRLRabattgruppen(YSession session) throws YException {
		super(session, 2);
		addPkField("rabgr_id");
		addDBField("bezeichnung", YColumnDefinition.FieldType.STRING).setLabel("Rabattgruppe").setNotNull(true);
		setTableName("rabattgruppen");
		finalizeDefinition();
		setToStringField("bezeichnung");
		setDispFields (new String[] {"bezeichnung"});
	}
}
