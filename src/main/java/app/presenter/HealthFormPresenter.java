/*
 * Builds a FormKesehatanModel from the submitted health-form fields and passes it to a call chain
 * that starts in the com.google.firebase.database package. The path is made from the current time.
 * The outcome is reported to a FormKesehatanView through the completion and failure listeners.
 */
package app.presenter;

import com.ic.projectabsensi.model.FormKesehatanModel;

import ui.FormKesehatanView;

public final class HealthFormPresenter {
   private FormKesehatanView formKesehatanView;

   public HealthFormPresenter(FormKesehatanView formKesehatanView) {
      sc.i_2.f(formKesehatanView, "formKesehatanView");
      this.formKesehatanView = formKesehatanView;
   }

   public final FormKesehatanView getView() {
      return this.formKesehatanView;
   }

   public final void saveHealthForm(String npm, String datetime, String latitude, String longtitude, String kondisi) {
      sc.i_2.f(npm, "npm");
      sc.i_2.f(datetime, "datetime");
      sc.i_2.f(latitude, "latitude");
      sc.i_2.f(longtitude, "longtitude");
      sc.i_2.f(kondisi, "kondisi");
      // npm is replaced by the result of ad.g_2.u called with "." and "", and that result is what
      // the model stores.
      npm = ad.g_2.u(npm, ".", "", false, 4, null);
      FormKesehatanModel kesehatan = new FormKesehatanModel();
      kesehatan.setNpm(npm);
      kesehatan.setKondisi(kondisi);
      kesehatan.setDatetime(datetime);
      kesehatan.setLatitude(latitude);
      kesehatan.setLongtitude(longtitude);
      // The path is "Mahasiswa/" plus System.currentTimeMillis(), for example "Mahasiswa/12345",
      // so two saves in the same millisecond get the same path.
      com.google.firebase.database.c_2.b().e().b("Mahasiswa/" + System.currentTimeMillis()).e(kesehatan)
            .c(new s5.d_2<Void>() {
         @Override
         public void a(s5.i_2<Void> p0) {
            sc.i_2.f(p0, "p0");
            // Completion reports success; the failure listener below reports the error.
            if (p0.p()) {
               HealthFormPresenter.this.getView().showSaveSuccess();
            }

         }
      }).e(new s5.e_2() {
         @Override
         public void c(Exception p0) {
            sc.i_2.f(p0, "p0");
            HealthFormPresenter.this.getView().showSaveError();
         }
      });
   }
}
