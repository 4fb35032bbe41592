/*
 * Maps a person row from the personen table, joined with its contact-data and address row objects,
 * into one editable record. The custom select derives two read-only fields from the verkaeufer and
 * haendler tables. All fields, child row objects and aliases are registered before
 * finalizeDefinition, and the display fields are set after it. The one-argument constructor only
 * supplies the default row name.
 */
package evdelia.dbobjects;

import evdelia.YPpmSession;

import projektY.base.YException;
import projektY.database.YColumnDefinition;
import projektY.database.YFieldValue;
import projektY.database.YRowObject;

public class YROPerson extends YRowObject
{
    public YROPerson(YPpmSession s,String rowName) throws YException
    {
        super(s,16);
        addPkField("pers_id",false);
        
        addDBField("name",YColumnDefinition.FieldType.STRING).setLabel("Nachname") .setNotNull(true);
        addDBField("vorname",YColumnDefinition.FieldType.STRING).setLabel("Vorname");
        addDBField("haendler_id",YColumnDefinition.FieldType.INT);
        addROField("ro_haendler_id",YColumnDefinition.FieldType.INT);
        addROField("rolle",YColumnDefinition.FieldType.SHORT);

        // Contact data sits in its own row object reached through kontdat_id; the alias fields
        // below expose its columns under this person's field names.
        YRowObject roKontaktdaten;
        YFieldValue fv;

        roKontaktdaten = new YROKontaktdaten(s);
        addRowObject(roKontaktdaten,"kontdat_id");

        // Each alias is taken from the child row object's own field, so the child must be
        // registered before its aliases are added.
        fv = addAliasField("telefon",roKontaktdaten.getFieldValue("telefon"));
        fv.setLabel("Telefon");

        fv = addAliasField("mobil",roKontaktdaten.getFieldValue("mobil"));
        fv.setLabel("Handy");

        fv = addAliasField("fax",roKontaktdaten.getFieldValue("fax"));
        fv.setLabel("Fax");

        fv = addAliasField("email",roKontaktdaten.getFieldValue("email"));
        fv.setLabel("eMail");

        // The address follows the same pattern as the contact data, linked through anschr_id.
        YRowObject roAnschrift;
        roAnschrift = new YROAnschrift(s);
        addRowObject(roAnschrift,"anschr_id");

        fv = addAliasField("str_nr",roAnschrift.getFieldValue("str_nr"));
        fv.setLabel("Straße/Nr.");

        fv = addAliasField("land_kz",roAnschrift.getFieldValue("land_kz"));
        fv.setLabel("Landeskennzeichen");

        fv = addAliasField("plz",roAnschrift.getFieldValue("plz"));
        fv.setLabel("PLZ");

        fv = addAliasField("ort",roAnschrift.getFieldValue("ort"));
        fv.setLabel("Ort");

        // rolle: 2 = Haendler, 3 = Verkaeufer
        setSQLSelect
        (
            "SELECT p.*, COALESCE(v.haendler_id, h.haendler_id) AS ro_haendler_id,"+
            " CASE WHEN h.haendler_id IS NOT NULL THEN 2 WHEN v.haendler_id IS NOT NULL THEN 3 ELSE NULL END AS rolle"+
            " FROM personen p"+
            " LEFT JOIN verkaeufer v ON (v.pers_id=p.pers_id)"+
            " LEFT JOIN haendler h ON (h.pers_id=p.pers_id)"
        );
        
        // The alias p matches the alias used for personen in the select above.
        setTableName("personen","p");
        setName(rowName);
        finalizeDefinition();
        
        // A person is shown by first name followed by last name.
        String[] dFields = {"vorname","name"};
        setToStringFields(dFields,true);
    }
    
    public YROPerson(YPpmSession s) throws YException
    {
        this(s,"person");
    }
}
