/*
 * An XmlBeans type for a shape's non-visual properties. Its Factory builds instances from the
 * TypeSystemHolder type system, and type exposes the resolved schema type.
 */
package app.selbenix;

import org.apache.poi.schemas.ooxml.system.ooxml.TypeSystemHolder;
import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.XmlObject;
import org.apache.xmlbeans.impl.schema.DocumentFactory;

public interface ShapeNonVisual extends XmlObject {
    public static final DocumentFactory<ShapeNonVisual> Factory = new DocumentFactory<>(TypeSystemHolder.typeSystem, "ctshapenonvisual6121type");
    public static final SchemaType type = Factory.getType();
}
