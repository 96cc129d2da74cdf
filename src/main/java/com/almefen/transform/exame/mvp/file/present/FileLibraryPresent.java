/*
 * Presenter between a FileLibraryView and a FileLibraryModel for the library list and the delete,
 * rename and top actions. Each getX method shows progress and starts the matching model request
 * with this presenter as the listener. Each callback forwards the result to the view method of the
 * same name and then hides progress, so the view gets the data before the indicator goes away.
 */
package com.almefen.transform.exame.mvp.file.present;

import com.almefen.transform.exame.bean.BaseBean;
import com.almefen.transform.exame.bean.FileBean;
import com.almefen.transform.exame.mvp.file.model.FileLibraryModel;
import com.almefen.transform.exame.mvp.file.view.FileLibraryView;

public class FileLibraryPresent implements IFileLibraryPresentImpl {
    FileLibraryModel fileLibraryModel;
    FileLibraryView fileLibraryView;
    public FileLibraryPresent(FileLibraryView fileLibraryView){
        this.fileLibraryView = fileLibraryView;
        fileLibraryModel = new FileLibraryModel();
    }
    @Override
    public void onSuccess(FileBean baseBean) {
        fileLibraryView.newDatas(baseBean);
        fileLibraryView.hideProgress();
    }

    @Override
    public void onFailure(Throwable error) {
        // All four requests share this failure path, so a failed rename and a failed list load
        // look the same to the view.
        fileLibraryView.showLoadFailMsg(error);
        fileLibraryView.hideProgress();
    }

    /**
     * Progress is shown before the model call, and the callback hides it again whether the request
     * succeeds or fails.
     */
    public void getDelete(String params){
        fileLibraryView.showProgress();
        fileLibraryModel.getDelete(params,this);
    }

    public void getReName(String params){
        fileLibraryView.showProgress();
        fileLibraryModel.getReName(params,this);
    }

    @Override
    public void DeleteNext(BaseBean baseBean) {
        fileLibraryView.DeleteNext(baseBean);
        fileLibraryView.hideProgress();
    }

    @Override
    public void RenameNext(BaseBean baseBean) {
        fileLibraryView.RenameNext(baseBean);
        fileLibraryView.hideProgress();
    }

    public void getFileTop(String params){
        fileLibraryView.showProgress();
        fileLibraryModel.getFileTop(params,this);
    }

    public void getFileLibrary(String params){
        fileLibraryView.showProgress();
        fileLibraryModel.getFileLibrary(params,this);
    }

    @Override
    public void TopNext(BaseBean baseBean) {
        fileLibraryView.TopNext(baseBean);
        fileLibraryView.hideProgress();
    }
}
