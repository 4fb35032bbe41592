/*
 * Defines the product list over table vs1_produkte: a key, a required name, three lookup columns
 * resolved through the session's product type, product group and discount group lists, and plain
 * manufacturer, image, sales flag and description columns. Three filters narrow a fetch. Variants
 * and prices hang below each product as sub-lists. The definition is finalized before the order
 * and display fields are set.
 */
package evdelia.dbobjects;

import evdelia.YPpmSession;

import projektY.base.YException;
import projektY.database.YColumnDefinition;
import projektY.database.YRowObjectList;

public class YRLProdukte extends YRowObjectList {
	
	public YRLProdukte(YPpmSession session) throws YException {
		super(session, 9);
		setLabel("Produkte");
		// Tabellenspalten definieren
		addPkField("produkt_id");
		addDBField("bezeichnung", YColumnDefinition.FieldType.STRING).setLabel("Bezeichnung").setNotNull(true);
		addLookUpDBField("prodart_id", session.getProduktarten(), "prodart_id").setLabel("Produktart");
		addLookUpDBField("prodgruppe_id", session.getProduktgruppen(), "prodgruppe_id").setLabel("Produktgruppe");
		addDBField("herst_id", YColumnDefinition.FieldType.INT);
		addDBField("bild_id", YColumnDefinition.FieldType.INT);
		addDBField("vertrieb", YColumnDefinition.FieldType.BOOLEAN);
		addLookUpDBField("rabgr_id", session.getRabattgruppen(), "rabgr_id").setLabel("Rabattgruppe");
		addDBField("beschreibung", YColumnDefinition.FieldType.STRING);
		setTableName("vs1_produkte");
		// Suchfilter
		addFilter("prodart_id", "prodart_id=:value:", YColumnDefinition.FieldType.INT);
		addFilter("prodgruppe_id", "prodgruppe_id=:value:", YColumnDefinition.FieldType.INT);
		// The entered value gets a trailing wildcard, so this is a prefix match: "Ti" finds
		// "Tisch" but not "Stift".
		addFilter("bezeichnung", "bezeichnung LIKE :value:||'%'", YColumnDefinition.FieldType.STRING);
		// Unterelemente
		addSubRowList(new YSRLAusfuehrungen(this));
		addSubRowList(new YSRLPreise(this));
		// Runs only after every column, filter and sub-list is added; order and display fields are
		// set after it.
		finalizeDefinition();
		setOrder(new String[] {"bezeichnung"});
		setDispFields (new String[] {"bezeichnung"});
	}
}
