package evdelia.dbobjects;

import evdelia.YPpmSession;

import projektY.base.YException;
import projektY.database.YRowObjectList;

public class YRLShophinweise extends YRowObjectList {

	public YRLShophinweise(YPpmSession session) throws YException {
		// Columns come from the shop notice row object. Rows are sorted by datum_ab.
		super(new YROShophinweis(session));
		finalizeDefinition();
		setOrder(new String[] {"datum_ab"});
	}
}
