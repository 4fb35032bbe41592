/*
 * Builds the shop notice list from one YROShophinweis row and inherits its columns. Two date
 * filters return notices starting on or after one date and ending on or before another, sorted by
 * start date.
 */
package evdelia.dbobjects;

import evdelia.YPpmSession;

import projektY.base.YException;
import projektY.database.YColumnDefinition;
import projektY.database.YRowObjectList;

public class YRLShophinweise extends YRowObjectList {

	public YRLShophinweise(YPpmSession session) throws YException {
		super(new YROShophinweis(session));
		// Suchfilter: notices lying within Von and Bis of the fetch toolbar
		addFilter("datum_ab", "datum_ab>=:value:", YColumnDefinition.FieldType.DATE);
		addFilter("datum_bis", "datum_bis<=:value:", YColumnDefinition.FieldType.DATE);
		finalizeDefinition();
		setOrder(new String[] {"datum_ab"});
	}
}
