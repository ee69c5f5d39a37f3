/*
 * View model for the status screen that aliases the repository's status array and status LiveData.
 * It attaches the repository to BLE through onDeviceConnect and detaches it when cleared.
 */
package com.quavidex.uc80pro.viewmodel;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.quavidex.uc80pro.bean.Uc80proInfo;
import com.quavidex.uc80pro.repository.Uc80proDevRyp;

public class Uc80proVm extends AndroidViewModel {

    private static final String TAG = Uc80proVm.class.getSimpleName();

    Uc80proDevRyp uc80proDevRyp;
    public Uc80proInfo[] statusLd;
    public MutableLiveData<int[]> statusUpdatePosLd;

    public Uc80proVm(Application application) {
        super(application);
        uc80proDevRyp = Uc80proDevRyp.getInstance();
        statusLd = uc80proDevRyp.statusLd;
        statusUpdatePosLd = uc80proDevRyp.statusUpdatePosLd;
    }

    @Override
    protected void onCleared() {
        // The repository is a singleton, so this detaches device updates for every screen that
        // uses it.
        uc80proDevRyp.onClear();
        super.onCleared();
    }

    public void onDeviceConnect(){
        uc80proDevRyp.init();
    }

    public Uc80proInfo getStatusInfo(int position){
        return statusLd[position];
    }
}
