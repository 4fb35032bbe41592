/*
 * Defines a shop notice with a validity date range and two long texts. Each text is its own
 * YROLangtext row object with a separate foreign key column. Each one's langtext column is exposed
 * under a distinct alias.
 */
package evdelia.dbobjects;

import evdelia.YPpmSession;

import projektY.base.YException;
import projektY.database.YColumnDefinition;
import projektY.database.YFieldValue;
import projektY.database.YRowObject;

public class YROShophinweis extends YRowObject
{
    public YROShophinweis(YPpmSession s) throws YException
    {
        super(s,7);

        addPkField("shophinweis_id",false);
        // Only the start date is required; datum_bis may stay empty.
        addDBField("datum_ab",YColumnDefinition.FieldType.DATE)  .setLabel("Gültig ab").setNotNull(true);
        addDBField("datum_bis",YColumnDefinition.FieldType.DATE) .setLabel("Gültig bis");

        YROLangtext roText;
        YFieldValue fv;

        // The name passed here keeps the two YROLangtext instances apart, because both expose a
        // field called langtext.
        roText = new YROLangtext(s,"aktionstext");
        addRowObject(roText,"aktionstext_id");
        fv = addAliasField("aktionstext",roText.getFieldValue("langtext"));
        fv.setLabel("Aktion");

        roText = new YROLangtext(s,"versandtext");
        addRowObject(roText,"versandtext_id");
        fv = addAliasField("versandtext",roText.getFieldValue("langtext"));
        fv.setLabel("Versandhinweis");

        setTableName("shophinweise");
        finalizeDefinition();
    }
}
