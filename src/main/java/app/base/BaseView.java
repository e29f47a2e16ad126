package app.base;

import java.util.List;

import app.item.AcademicYearItem;
import app.item.SemesterItem;

/**
 * The screens that choose a semester and an academic year; fed by SemesterPresenter.
 */
public interface BaseView {
    /**
     * Both lists come from one prep_khs reply and arrive on the main thread.
     */
    void showSemesterList(List<SemesterItem> semesterItemList, List<AcademicYearItem> tahunItemList);

    void showLoadErrorToast();
}
