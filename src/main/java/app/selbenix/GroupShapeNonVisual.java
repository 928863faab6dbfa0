/*
 * An XmlBeans type for a group shape's non-visual properties. Its Factory is bound to the
 * TypeSystemHolder type system, and type is the schema type that factory resolves.
 */
package app.selbenix;

import org.apache.poi.schemas.ooxml.system.ooxml.TypeSystemHolder;
import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.XmlObject;
import org.apache.xmlbeans.impl.schema.DocumentFactory;

public interface GroupShapeNonVisual extends XmlObject {
    public static final DocumentFactory<GroupShapeNonVisual> Factory = new DocumentFactory<>(TypeSystemHolder.typeSystem, "ctgroupshapenonvisualf80ctype");
    public static final SchemaType type = Factory.getType();
}
