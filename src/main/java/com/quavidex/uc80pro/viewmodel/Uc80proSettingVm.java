/*
 * View model for the settings screen. It aliases the repository singleton's config array and both
 * update LiveData fields, so its reads and posts share state with Uc80proVm and the repository.
 * selectConfig and updateConfig(pos) only post a slot index for observers, while updateConfig(pos,
 * info) forwards an edit to the repository.
 */
package com.quavidex.uc80pro.viewmodel;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.quavidex.uc80pro.bean.Uc80proConfigInfo;
import com.quavidex.uc80pro.repository.Uc80proDevRyp;

import java.util.List;

public class Uc80proSettingVm extends AndroidViewModel {

    private static final String TAG = Uc80proSettingVm.class.getSimpleName();

    Uc80proDevRyp uc80proDevRyp;
    public MutableLiveData<Integer> configUpdatePosLd;
    public MutableLiveData<int[]> statusUpdatePosLd;
    public Uc80proConfigInfo[] infoArr;

    public Uc80proSettingVm(Application application) {
        super(application);
        uc80proDevRyp = Uc80proDevRyp.getInstance();
        configUpdatePosLd = uc80proDevRyp.configUpdatePosLd;
        statusUpdatePosLd = uc80proDevRyp.statusUpdatePosLd;
        infoArr = uc80proDevRyp.infoArr;
    }

    @Override
    protected void onCleared() {
        super.onCleared();
    }

    public Uc80proConfigInfo getUc80proConfig(int pos) {
        return infoArr[pos];
    }

    public void selectConfig(int pos) {
        // getValue shows the last value applied; an index that was posted but not yet applied is
        // not seen, so a repeated select can post twice.
        if (configUpdatePosLd.getValue() == null) {
            configUpdatePosLd.postValue(pos);
            return;
        }
        if (configUpdatePosLd.getValue().intValue() == pos) return;
        configUpdatePosLd.postValue(pos);
    }

    public void updateConfig(int pos, Uc80proConfigInfo uc80proConfigInfo) {
        uc80proDevRyp.saveConfigToDev(pos, uc80proConfigInfo);
    }

    public void updateConfig(int pos) {
        configUpdatePosLd.postValue(pos);
    }

    /**
     * Returns the repository's own list, which is null until the slot's first reading.
     */
    public List<Float> getVoltages(int pos){
        return uc80proDevRyp.voltArr[pos];
    }

    public void test(){

    }
}
