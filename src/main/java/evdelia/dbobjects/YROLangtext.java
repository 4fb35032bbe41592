/*
 * Maps one row of table langtexte with a single long text column under the caller's name. Here the
 * name is set before any field is added.
 */
package evdelia.dbobjects;

import evdelia.YPpmSession;

import projektY.base.YException;
import projektY.database.YColumnDefinition;
import projektY.database.YRowObject;

public class YROLangtext extends YRowObject {
	
	public YROLangtext(YPpmSession session, String name) throws YException {
		super(session, 2);
		setName(name);
		addPkField("langtext_id", false);
		addDBField("langtext", YColumnDefinition.FieldType.STRING);
		setTableName("langtexte");
		finalizeDefinition();
	}
}
