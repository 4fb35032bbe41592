/*
 * Defines the ordered list of usage areas stored in vs1_einsatzbereiche, each with area text,
 * sub-area text, description, image id and a uniqueness flag. Two child lists, one for sub-areas
 * and one for product types, are attached to it and receive this list as their parent.
 */
package evdelia.dbobjects;

import evdelia.YPpmSession;

import projektY.base.YException;
import projektY.database.YColumnDefinition;
import projektY.database.YPosRowList;

public class YPRLEinsatzbereiche extends YPosRowList {

    public YPRLEinsatzbereiche(YPpmSession session) throws YException {
        // The 11 matches the eleven fields added below.
        super(session, 11);
        setName("einsatzbereiche");
        setLabel("Einsatzbereiche");
        addPkField("einsbereich_id");
        addPosField("pos_nr").setLabel("Reihenfolge");
        addDBField("text", YColumnDefinition.FieldType.STRING).setLabel("Einsatzbereich").setNotNull(true);
        addDBField("teilbereich", YColumnDefinition.FieldType.STRING).setLabel("Teilbereich").setNotNull(true);
        addDBField("langtext", YColumnDefinition.FieldType.STRING).setLabel("Beschreibung");
        // Both measure names and both text ids are read-only, while text, teilbereich and
        // eindeutig must not be null.
        addROField("messgroesse_teilbereich", YColumnDefinition.FieldType.STRING).setLabel("Meßgr. Teilbereich");
        addROField("messgroesse_bedingung", YColumnDefinition.FieldType.STRING).setLabel("Meßgr. Bedingung");
        addROField("text_id", YColumnDefinition.FieldType.INT);
        addROField("langtext_id", YColumnDefinition.FieldType.INT);
        addDBField("bild_id", YColumnDefinition.FieldType.INT);
        addDBField("eindeutig", YColumnDefinition.FieldType.BOOLEAN).setLabel("eindeutig").setNotNull(true);
        addSubRowList(new YSPRLEinsatzteilbereiche(this));
        addSubRowList(new YSRLEinsbereichprodart(session, this));

        setTableName("vs1_einsatzbereiche");
        finalizeDefinition();
        setToStringField("text");
    }

}
