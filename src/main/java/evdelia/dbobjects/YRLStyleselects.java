/*
 * Defines the style selector list over table styleselects as a key and a required selector text,
 * with a YSRLStyleprops sub-list attached to each row. Rows are sorted by selector, and here the
 * order is set before finalizeDefinition.
 */
package evdelia.dbobjects;

import evdelia.YPpmSession;

import projektY.base.YException;
import projektY.database.YColumnDefinition;
import projektY.database.YRowObjectList;

public class YRLStyleselects extends YRowObjectList {

	public YRLStyleselects(YPpmSession session) throws YException {
		super(session, 2);
		// Tabellenspalten definieren
		addPkField("styleselect_id");
		addDBField("selector", YColumnDefinition.FieldType.STRING).setNotNull(true).setLabel("Selektor");
		addSubRowList(new YSRLStyleprops(session, this));
		setTableName("styleselects");
		setOrder(new String[] {"selector"});
		finalizeDefinition();
	}
}
