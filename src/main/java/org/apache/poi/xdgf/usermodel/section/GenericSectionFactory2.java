/*
 * Untyped two-argument factory that casts its inputs to SectionType and XDGFSheet and builds a
 * GenericSection; other argument types throw ClassCastException.
 */
package org.apache.poi.xdgf.usermodel.section;

import com.microsoft.schemas.office.visio.x2012.main.SectionType;
import java.util.function.BiFunction;

import org.apache.poi.xdgf.usermodel.XDGFSheet;

public final class GenericSectionFactory2 implements BiFunction {
    @Override
    public final Object apply(Object obj, Object obj2) {
        return new GenericSection((SectionType) obj, (XDGFSheet) obj2);
    }
}
