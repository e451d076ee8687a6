/*
 * Uploads sport records and keeps the failed ones in shared preferences under the current
 * character id, as JSON entries joined by "/+". A failed request appends its entry unless an equal
 * one is already stored. A successful request removes every entry equal to it. uploadKept resends
 * each stored entry through uploadData, so the list shrinks as those uploads succeed.
 * uploadStamina sends a level and acts on no result.
 */
package cn.lanbefen.riding.utils;

import cn.lanbefen.riding.base.BaseApplication;
import cn.lanbefen.riding.constants.Constants;
import cn.lanbefen.riding.net.APIModel;
import cn.lanbefen.riding.net.bean.SportDatasRequest;
import cn.lanbefen.riding.net.bean.SportsDataResult;
import cn.lanbefen.riding.net.bean.SportsDataUploadRequest;
import cn.lanbefen.riding.net.bean.UploadData;
import cn.lanbefen.riding.net.bean.UploadStaminaRequest;
import cn.lanbefen.riding.net.bean.UploadStaminaResult;

import com.google.gson.Gson;

import java.util.List;

import retrofit.Callback;
import retrofit.Response;
import retrofit.Retrofit;

public class UploadDataUtils {
    public static void uploadData(List<SportsDataUploadRequest> datas, int from, String fromValue ){
        SportDatasRequest request = new SportDatasRequest();
        request.channel = Constants.Channel;
        request.datas = datas;
        request.from = from;
        request.fromValue = fromValue;

        // Its Gson JSON is both the stored entry and the key for matching, so two records count as
        // the same only when they serialize to identical text.
        final UploadData uploadData = new UploadData();
        uploadData.setDatas(datas);
        uploadData.setFrom(from);
        uploadData.setFromValue(fromValue);

        APIModel.uploadData(request, new Callback<SportsDataResult>() {
            @Override
            public void onResponse(Response<SportsDataResult> response, Retrofit retrofit) {
                // Only a successful response cleans the backlog; an unsuccessful response neither
                // removes nor stores anything.
                if(response.isSuccess()){
                    // Expects a current user with a character; its characterId as a string is the
                    // preference key read and written by every branch.
                    if(SharePrefrenceUtils.getString(BaseApplication.get().getApplicationContext(),UserUtils.getUser(BaseApplication.get().getApplicationContext()).character.characterId+"") != null){
                        if(!SharePrefrenceUtils.getString(BaseApplication.get().getApplicationContext(),UserUtils.getUser(BaseApplication.get().getApplicationContext()).character.characterId+"").equals("")){
                            String strings = SharePrefrenceUtils.getString(BaseApplication.get().getApplicationContext(),UserUtils.getUser(BaseApplication.get().getApplicationContext()).character.characterId+"");
                            String s = "";
                            // Splits on the literal "/+" and rebuilds the string from the entries
                            // that differ from this upload. For example, "A/+B/+C" with this
                            // upload equal to B becomes "A/+C". If every entry matches, the stored
                            // value becomes empty, which every method here treats as no backlog.
                            String s1[] = strings.split("/\\+");
                            for(int i = 0; i < s1.length; i++){
                                if(!new Gson().toJson(uploadData).equals(s1[i])){
                                    if(s ==""){
                                        s+=s1[i];
                                    }else{
                                        s+="/+"+s1[i];
                                    }
                                }
                            }
                            SharePrefrenceUtils.putString(BaseApplication.get().getApplicationContext(),UserUtils.getUser(BaseApplication.get().getApplicationContext()).character.characterId+"", s);
                        }
                    }

                }
            }

            @Override
            public void onFailure(Throwable t) {
                // A missing or empty backlog gets this entry alone, with no leading separator.
                if(SharePrefrenceUtils.getString(BaseApplication.get().getApplicationContext(),UserUtils.getUser(BaseApplication.get().getApplicationContext()).character.characterId+"") == null
                        || SharePrefrenceUtils.getString(BaseApplication.get().getApplicationContext(),UserUtils.getUser(BaseApplication.get().getApplicationContext()).character.characterId+"").equals("")){
                    SharePrefrenceUtils.putString(BaseApplication.get().getApplicationContext(),UserUtils.getUser(BaseApplication.get().getApplicationContext()).character.characterId+"", new Gson().toJson(uploadData));
                }else{
                    String s= SharePrefrenceUtils.getString(BaseApplication.get().getApplicationContext(),UserUtils.getUser(BaseApplication.get().getApplicationContext()).character.characterId+"");
                    String s1[] = s.split("/\\+");
                    // Appends after "/+" unless an entry already equals this JSON, in which case
                    // the record is already stored and nothing is written.
                    for(int i = 0; i< s1.length; i++){
                        if(new Gson().toJson(uploadData).equals(s1[i])){
                            return;
                        }
                    }
                    SharePrefrenceUtils.putString(BaseApplication.get().getApplicationContext(),UserUtils.getUser(BaseApplication.get().getApplicationContext()).character.characterId+"", s+"/+"+new Gson().toJson(uploadData));
                }

            }
        });
    }
    /**
     * Sends again every upload kept for the current character after a failed try; each one that
     * gets through is taken off the kept list by uploadData's success branch.
     */
    public static void uploadKept(){
        String kept = SharePrefrenceUtils.getString(BaseApplication.get().getApplicationContext(),UserUtils.getUser(BaseApplication.get().getApplicationContext()).character.characterId+"");
        if(kept == null || kept.equals("")){
            return;
        }
        // Each entry becomes its own request. A failure stores nothing new, because an equal entry
        // is already kept. Each success re-reads the preference before removing its own entry.
        for(String json : kept.split("/\\+")){
            UploadData uploadData = new Gson().fromJson(json, UploadData.class);
            uploadData(uploadData.getDatas(), uploadData.getFrom(), uploadData.getFromValue());
        }
    }
    public static void uploadStamina(int deviceId,int level){
        // The character id comes from the current user. Both callbacks are empty, so neither the
        // result nor a failure is acted on.
        UploadStaminaRequest request = new UploadStaminaRequest();
        request.characterId = UserUtils.getUser(BaseApplication.get().getApplicationContext()).character.characterId;
        request.deviceId = deviceId;
        request.level = level;
        APIModel.uploadStamina(request, new Callback<UploadStaminaResult>() {
            @Override
            public void onResponse(Response<UploadStaminaResult> response, Retrofit retrofit) {

            }

            @Override
            public void onFailure(Throwable t) {

            }
        });
    }

}
