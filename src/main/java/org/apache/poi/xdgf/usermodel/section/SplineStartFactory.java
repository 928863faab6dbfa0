/*
 * Raw Function that builds a SplineStart geometry row from a Visio RowType; a non-RowType argument
 * throws ClassCastException.
 */
package org.apache.poi.xdgf.usermodel.section;

import com.microsoft.schemas.office.visio.x2012.main.RowType;
import java.util.function.Function;

import org.apache.poi.xdgf.usermodel.section.geometry.SplineStart;

public final class SplineStartFactory
  implements Function {
    @Override
    public final Object apply(Object arg) {
        return new SplineStart((RowType) arg);
    }
}
