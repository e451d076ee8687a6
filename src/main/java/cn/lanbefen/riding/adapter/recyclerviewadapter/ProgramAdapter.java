/*
 * Builds the program menu for one device type: each row is an image card, and tapping it opens the
 * matching screen. The constructor prepares five reusable Intents, each stamped with the deviceId
 * and, by device type, the Activity it opens. onBindViewHolder tags every card with a kind code,
 * plus its position for program rows. onClick reads those tags to choose which Intent to fire,
 * sometimes after a dialog gathers extra choices. The adapter itself is the click listener for
 * every card, and the Intents are shared fields that each click writes extras into and reuses.
 */
package cn.lanbefen.riding.adapter.recyclerviewadapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import cn.lanbefen.riding.R;
import cn.lanbefen.riding.activity.CoachDetailActivity;
import cn.lanbefen.riding.activity.sportactivity.abpower.AbpowerBaseActivity;
import cn.lanbefen.riding.activity.sportactivity.bike.BikeBaseActivity;
import cn.lanbefen.riding.activity.sportactivity.bike.BikeUserTestActivity;
import cn.lanbefen.riding.activity.sportactivity.empower.EmpowerBaseActivity;
import cn.lanbefen.riding.activity.sportactivity.empower.EmpowerUserTestActivity;
import cn.lanbefen.riding.activity.sportactivity.jump.JumppingBaseActivity;
import cn.lanbefen.riding.activity.sportactivity.run.RunUserTestActivity;
import cn.lanbefen.riding.activity.sportactivity.run.RunningBaseActivity;
import cn.lanbefen.riding.activity.sportactivity.sameprogram.SameProgram1Activity;
import cn.lanbefen.riding.activity.sportactivity.sameprogram.SameProgramActivity;
import cn.lanbefen.riding.activity.sportactivity.sameusertest.SameUserTestActivity;
import cn.lanbefen.riding.activity.sportactivity.shake.ShakingBaseActivity;
import cn.lanbefen.riding.base.BaseApplication;
import cn.lanbefen.riding.net.bean.Program;
import cn.lanbefen.riding.utils.SelectDialog;

import com.google.gson.Gson;
import com.squareup.picasso.Picasso;

import java.util.List;

public class ProgramAdapter extends RecyclerView.Adapter<ProgramAdapter.DeviceViewHolder> implements View.OnClickListener {

    private Context context;
    private List<Program> programList;
    /**
     * Opens a real program; each click writes that row's Program into it as JSON under "program".
     */
    private Intent programIntent;
    /**
     * Fired only from the start button of the confirmation dialog shown for the fitness-test card.
     */
    private Intent userTestIntent;
    /**
     * Besides deviceId, it also carries isBaseData=true.
     */
    private Intent baseSportIntent;
    /**
     * Carries exactly one goal (time, cal, dis or step) chosen in a dialog; the old goals are
     * removed before each launch.
     */
    private Intent customIntent;
    /**
     * Picks the target Activities in the constructor and the dialog flow in onClick; ids 2 and 4
     * take the scene-selecting path.
     */
    private int deviceId;
    /**
     * Opens CoachDetailActivity whatever the device type.
     */
    private Intent coachIntent;

    public ProgramAdapter(Context context, int deviceId) {
        this.context = context;
        this.deviceId = deviceId;

        programIntent = new Intent();
        userTestIntent = new Intent();
        baseSportIntent = new Intent();
        customIntent = new Intent();
        coachIntent = new Intent();

        // Every Intent carries deviceId so the started screen receives which device it serves.
        programIntent.putExtra("deviceId", deviceId);
        userTestIntent.putExtra("deviceId", deviceId);
        baseSportIntent.putExtra("deviceId", deviceId);
        customIntent.putExtra("deviceId", deviceId);
        coachIntent.putExtra("deviceId", deviceId);
        baseSportIntent.putExtra("isBaseData", true);
        coachIntent.setClass(context,CoachDetailActivity.class);

        // Ids 1, 6, 7 and 8 send programs to SameProgramActivity, while 2 and 4 send both programs
        // and custom mode to SameProgram1Activity. Any other id leaves four of the intents without
        // a target class; only coachIntent is always targeted.
        switch (deviceId) {
            case 1:
                baseSportIntent.setClass(context, JumppingBaseActivity.class);
                customIntent.setClass(context, JumppingBaseActivity.class);
                userTestIntent.setClass(context, SameUserTestActivity.class);
                programIntent.setClass(context, SameProgramActivity.class);
                break;
            case 2:
                baseSportIntent.setClass(context, RunningBaseActivity.class);
                customIntent.setClass(context, SameProgram1Activity.class);
                programIntent.setClass(context, SameProgram1Activity.class);
                userTestIntent.setClass(context, RunUserTestActivity.class);
                break;
            case 4:
                baseSportIntent.setClass(context, BikeBaseActivity.class);
                customIntent.setClass(context, SameProgram1Activity.class);
                userTestIntent.setClass(context, BikeUserTestActivity.class);
                programIntent.setClass(context, SameProgram1Activity.class);
                break;
            case 6:
                baseSportIntent.setClass(context, ShakingBaseActivity.class);
                customIntent.setClass(context, ShakingBaseActivity.class);
                userTestIntent.setClass(context, SameUserTestActivity.class);
                programIntent.setClass(context, SameProgramActivity.class);
                break;
            case 7:
                baseSportIntent.setClass(context, AbpowerBaseActivity.class);
                customIntent.setClass(context, AbpowerBaseActivity.class);
                userTestIntent.setClass(context, SameUserTestActivity.class);
                programIntent.setClass(context, SameProgramActivity.class);
                break;
            case 8:
                baseSportIntent.setClass(context, EmpowerBaseActivity.class);
                customIntent.setClass(context, EmpowerBaseActivity.class);
                userTestIntent.setClass(context, EmpowerUserTestActivity.class);
                programIntent.setClass(context,SameProgramActivity.class);
                break;
        }
    }

    /**
     * Replaces the list and redraws all rows; until this is called, getItemCount is zero.
     */
    public void setProgramList(List<Program> programList) {
        this.programList = programList;
        notifyDataSetChanged();
    }

    @Override
    public DeviceViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = View.inflate(context, R.layout.item_device, null);
        return new DeviceViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(DeviceViewHolder holder, int position) {
        // The row kind comes from the Program's type string: fitness test → 1, basic sport → 3,
        // custom mode → 4, coach mode → 5. Anything else, including a null type, is a real program
        // → 2 whose image is loaded from imgUrl; the other four use bundled artwork.
        if (programList.get(position).type != null && programList.get(position).type.equals("体能测试")) {
            // Key -1 holds the kind code that onClick switches on. Every branch sets it, so a
            // recycled card never keeps a stale kind.
            holder.iv_item_bg.setTag(-1, 1);
            Picasso.with(context).load(R.drawable.item_usertest).error(R.drawable.cccc).fit().into(holder.iv_item_bg);
            holder.iv_item_bg.setOnClickListener(ProgramAdapter.this);
        } else if (programList.get(position).type != null && programList.get(position).type.equals("基础运动")) {
            holder.iv_item_bg.setTag(-1, 3);
            Picasso.with(context).load(R.drawable.item_base_sport).fit().into(holder.iv_item_bg);
            holder.iv_item_bg.setOnClickListener(ProgramAdapter.this);
        } else if (programList.get(position).type != null && programList.get(position).type.equals("自定义模式")) {
            holder.iv_item_bg.setTag(-1, 4);
            Picasso.with(context).load(R.drawable.item_custom).fit().into(holder.iv_item_bg);
            holder.iv_item_bg.setOnClickListener(ProgramAdapter.this);
        } else if (programList.get(position).type != null && programList.get(position).type.equals("教练模式")) {
            holder.iv_item_bg.setTag(-1, 5);
            Picasso.with(context).load(R.drawable.iv_coach).fit().into(holder.iv_item_bg);
            holder.iv_item_bg.setOnClickListener(ProgramAdapter.this);
        } else {
            holder.iv_item_bg.setTag(-1, 2);
            // Only program cards need key -2, the list position onClick uses to pick which Program
            // to serialize.
            holder.iv_item_bg.setTag(-2, position);
            Picasso.with(context).load(programList.get(position).imgUrl).into(holder.iv_item_bg);
            holder.iv_item_bg.setOnClickListener(ProgramAdapter.this);
        }
    }

    @Override
    public int getItemCount() {
        return programList == null ? 0 : programList.size();
    }

    @Override
    public void onClick(View v) {
        // For device 2, a click is refused with a long toast saying the treadmill can't be
        // controlled right now whenever getIUnitable() on the app's BLE service returns false. In
        // that case no tag is read and nothing starts.
        if (deviceId == 2 && !BaseApplication.getbleservice().getIUnitable()) {
            Toast.makeText(context, "当前跑步机不可下控", Toast.LENGTH_LONG).show();
            return;
        }
        // The cast relies on every bound card holding an Integer under key -1, which each branch
        // of onBindViewHolder sets.
        switch (((Integer) v.getTag(-1)).intValue()) {
            case 1:
                // For a fitness test, a confirmation dialog comes first: its start button
                // dismisses it and launches userTestIntent, while close only dismisses.
                final AlertDialog dialog = new AlertDialog.Builder(context, R.style.MyDialog).create();
                View dialogView = View.inflate(context, R.layout.dialog_warm, null);
                dialogView.findViewById(R.id.btn_dialogwarm_close).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                dialogView.findViewById(R.id.btn_dialogwarm_start).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        context.startActivity(userTestIntent);
                    }
                });
                dialog.setView(dialogView);
                dialog.show();
                break;
            case 2:
                // Devices other than 2 and 4 launch the program at once. Devices 2 and 4 first
                // show a SelectDialog in mode 2, and on confirm the dialog's second selected value
                // goes in as "scene".
                if(deviceId !=4&&deviceId !=2){
                    // The Program travels as a Gson JSON string and overwrites the previous
                    // click's "program" extra on the shared intent.
                    programIntent.putExtra("program", new Gson().toJson(programList.get(((Integer) v.getTag(-2)).intValue())));
                    context.startActivity(programIntent);
                }else {
                    final SelectDialog selectDialog = new SelectDialog(context, 2, "");
                    selectDialog.show();
                    Button btn_dialogselect = (Button) selectDialog.findViewById(R.id.btn_dialogselect);
                    btn_dialogselect.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            programIntent.putExtra("scene", selectDialog.getSeleceData()[1]);
                            // the position tag sits on the clicked item, not on the dialog button
                            programIntent.putExtra("program", new Gson().toJson(programList.get(((Integer) v.getTag(-2)).intValue())));
                            context.startActivity(programIntent);
                            selectDialog.dismiss();
                        }
                    });
                }
                break;
            case 3:
                context.startActivity(baseSportIntent);
                break;
            case 4:
                // For custom mode, devices other than 2 and 4 get a SelectDialog in mode 1
                // labelled with the count caption. Devices 2 and 4 get mode 0 with the mileage
                // caption, and that dialog also supplies a scene.
                if(deviceId !=4&&deviceId !=2){
                    final SelectDialog selectDialog1 = new SelectDialog(context, 1, "次数");
                    selectDialog1.show();
                    // Only for device 1 is the dialog's value field preset to 5 before the user
                    // picks.
                    if (deviceId == 1) {
                        final TextView tv_dialogselect_value = (TextView) selectDialog1.findViewById(R.id.tv_dialogselect_value);
                        tv_dialogselect_value.setText("5");
                    }
                    Button btn_dialogselect1 = (Button) selectDialog1.findViewById(R.id.btn_dialogselect);
                    btn_dialogselect1.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // customIntent is reused across clicks, so earlier goals are cleared
                            // first; otherwise an extra from a previous choice would stay on the
                            // intent beside the new one.
                            customIntent.removeExtra("time");
                            customIntent.removeExtra("cal");
                            customIntent.removeExtra("dis");
                            customIntent.removeExtra("step");
                            // The first selected value is parsed by its suffix: "30min" drops 3
                            // chars → time=30, "200kcal" drops 4 → cal=200, "5km" drops 2 → dis=5.
                            // A bare "5" becomes step=5, and any other non-integer text makes
                            // Integer.parseInt throw NumberFormatException.
                            if (selectDialog1.getSeleceData()[0].endsWith("min")) {
                                customIntent.putExtra("time", Integer.parseInt(selectDialog1.getSeleceData()[0].substring(0, selectDialog1.getSeleceData()[0].length() - 3)));
                            } else if (selectDialog1.getSeleceData()[0].endsWith("kcal")) {
                                customIntent.putExtra("cal", Integer.parseInt(selectDialog1.getSeleceData()[0].substring(0, selectDialog1.getSeleceData()[0].length() - 4)));
                            } else if (selectDialog1.getSeleceData()[0].endsWith("km")) {
                                customIntent.putExtra("dis", Integer.parseInt(selectDialog1.getSeleceData()[0].substring(0, selectDialog1.getSeleceData()[0].length() - 2)));
                            } else {
                                customIntent.putExtra("step", Integer.parseInt(selectDialog1.getSeleceData()[0]));
                            }
                            context.startActivity(customIntent);
                            selectDialog1.dismiss();
                        }
                    });
                }else {
                    final SelectDialog selectDialog1 = new SelectDialog(context, 0, "里程");
                    selectDialog1.show();
                    Button btn_dialogselect1 = (Button) selectDialog1.findViewById(R.id.btn_dialogselect);
                    btn_dialogselect1.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Only this branch writes "scene", taken from the dialog's second
                            // value; it is overwritten on each confirm rather than removed.
                            customIntent.putExtra("scene", selectDialog1.getSeleceData()[1]);
                            customIntent.removeExtra("time");
                            customIntent.removeExtra("cal");
                            customIntent.removeExtra("dis");
                            customIntent.removeExtra("step");
                            if (selectDialog1.getSeleceData()[0].endsWith("min")) {
                                customIntent.putExtra("time", Integer.parseInt(selectDialog1.getSeleceData()[0].substring(0, selectDialog1.getSeleceData()[0].length() - 3)));
                            } else if (selectDialog1.getSeleceData()[0].endsWith("kcal")) {
                                customIntent.putExtra("cal", Integer.parseInt(selectDialog1.getSeleceData()[0].substring(0, selectDialog1.getSeleceData()[0].length() - 4)));
                            } else if (selectDialog1.getSeleceData()[0].endsWith("km")) {
                                customIntent.putExtra("dis", Integer.parseInt(selectDialog1.getSeleceData()[0].substring(0, selectDialog1.getSeleceData()[0].length() - 2)));
                            } else {
                                customIntent.putExtra("step", Integer.parseInt(selectDialog1.getSeleceData()[0]));
                            }
                            context.startActivity(customIntent);
                            selectDialog1.dismiss();
                        }
                    });
                }
                break;
            case 5:
                // Coach cards open CoachDetailActivity with only deviceId attached.
                context.startActivity(coachIntent);
                break;

        }
    }

    class DeviceViewHolder extends RecyclerView.ViewHolder {
        private ImageView iv_item_bg;

        public DeviceViewHolder(View itemView) {
            super(itemView);
            iv_item_bg = (ImageView) itemView.findViewById(R.id.iv_item_bg);
        }
    }
}
