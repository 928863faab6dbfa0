/*
 * An XmlBeans type for a group shape, with its Factory and schema type taken from the shared ooxml
 * type system. Its accessors return the group's non-visual properties and a raw, untyped list of
 * its child shapes.
 */
package app.selbenix;

import java.util.List;

import org.apache.poi.schemas.ooxml.system.ooxml.TypeSystemHolder;
import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.XmlObject;
import org.apache.xmlbeans.impl.schema.DocumentFactory;

public interface GroupShape extends XmlObject {
    public static final DocumentFactory<GroupShape> Factory = new DocumentFactory<>(TypeSystemHolder.typeSystem, "ctgroupshape48cbtype");
    public static final SchemaType type = Factory.getType();

    GroupShapeNonVisual getNvGrpSpPr();

    List getSpList();
}
