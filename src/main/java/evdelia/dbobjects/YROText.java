/*
 * Maps the texte table as a plain key plus one string column, with no labels or custom select.
 */
package evdelia.dbobjects;

import projektY.base.YException;
import projektY.database.YColumnDefinition;
import projektY.database.YRowObject;
import projektY.database.YSession;

public class YROText extends YRowObject
{
    public YROText(YSession s) throws YException
    {
        super(s,2);

        addPkField("text_id",false);
        addDBField("text",YColumnDefinition.FieldType.STRING);

        setTableName("texte");
        finalizeDefinition();
    }
}
