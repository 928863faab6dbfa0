/*
 * Raw BiFunction that builds a CharacterSection from a Visio SectionType and the XDGFSheet that
 * owns it; both arguments are cast, so wrong types throw ClassCastException.
 */
package org.apache.poi.xdgf.usermodel.section;

import com.microsoft.schemas.office.visio.x2012.main.SectionType;
import java.util.function.BiFunction;

import org.apache.poi.xdgf.usermodel.XDGFSheet;

public final class CharacterSectionFactory
  implements BiFunction {
    @Override
    public final Object apply(Object arg, Object sheetArg) {
        XDGFSheet t = (XDGFSheet)sheetArg;
        return new CharacterSection((SectionType) arg, t);
    }
}
