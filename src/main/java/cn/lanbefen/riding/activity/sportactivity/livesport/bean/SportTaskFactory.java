/*
 * Builds a small random exercise goal for mode 4, where the value is an hour speed, or mode 2,
 * where it is a slope. getInstance passes the value and mode to the SportTask constructor, which
 * fills distance, calorie and time from a fixed table. randomSet then zeroes two of the three. The
 * two string methods turn whatever goal is left into display text. One static Random is shared by
 * every task, so the results differ from call to call.
 */
package cn.lanbefen.riding.activity.sportactivity.livesport.bean;

import java.util.Random;

public class SportTaskFactory {
     private static Random r = new Random();
    public static SportTask getInstance(int value,int runOrgRide){

        return new SportTask(value, runOrgRide);

    }

    public static class RunSportTask{

    }
    public static class SportTask{
        int hourSpeed;
        int calorie;
        double dis;
        double time;
        int slope;
        @Override
        public String toString() {
            return "SportTask{" +
                    "hourSpeed=" + hourSpeed +
                    ", dis=" + dis +
                    ", calorie=" + calorie +
                    ", time=" + time +
                    ", slope=" + slope +
                    '}';
        }

        public int getSlope() {

            return slope;
        }

        public int getHourSpeed() {
            return hourSpeed;
        }

        public double getDis() {
            return dis;
        }

        public int getCalorie() {
            return calorie;
        }

        public double getTime() {
            return time;
        }

        public String getSportTaskStr(){

            // Each part is dropped when its field is 0, so after randomSet at most one part shows.
            // dis and time are doubles and print as 1.5 or 3.0, and the calorie part ends with a
            // space. If all three are 0, only the prefix and brackets remain.
            return  "(继续坚持" + (getDis()==0?"":getDis()+"km")
                    + (getCalorie()==0?"":"消耗"+getCalorie()+"kal ")
                    +(getTime()==0?"":getTime()+"min")+")";
        }
        public String getRunSportTaskStr(){
            String distance = getDis() ==0? "":getDis()+"km";
            String consume = getCalorie() ==0? "":"消耗"+getCalorie()+"kal ";
            String time = getTime() == 0? "" : getTime()+"min";
            // slope is always included, so a mode 4 task prints it as 0.
            return "坡度保持"+slope+" 继续坚持"+distance+consume+time;
        }

        /**
         * Any mode other than 4 or 2, or a value with no matching case, leaves dis, calorie and
         * time at 0. Example: mode 4 with value 20 and distrate 1 gives dis 0.5*(1+2)=1.5, calorie
         * 10*(1+5)=60 and time 2.5.
         */
        SportTask(Integer value, int runOrgRide) {
            if(runOrgRide == 4){ // value is the hour speed
             hourSpeed = value;
                int rate = r.nextInt(3);//calorie 30,40,50
                int distrate = r.nextInt(2);
                switch (value){
                case  15:
                    // rate 0, 1 or 2 gives calorie 30, 40 or 50. Only the 30 case draws distance
                    // from distrate, so dis is 1.0 or 1.5 there and fixed otherwise.
                    calorie=(rate+3)*10;
                    if(this.calorie ==30){
                        dis=(0.5*(distrate+2));
                    }else if(this.calorie ==40){
                        dis=1;
                    }else if(this.calorie ==50){
                        dis=1.5;
                    }

                    time=3;

                    break;
                case  20:
                    dis=(0.5*(distrate+2));
                    this.calorie=10*(distrate+5);
                    time=2.5;
                    break;
                case  25:
                    dis=(0.5*(distrate+2));
                    this.calorie=20*(distrate+3);
                    time=2;
                    break;
                case  30:
                    dis=(0.5*(distrate+2));
                    this.calorie=20*(distrate+4);
                    time=1.5;

                    break;
                case  35:
                    dis=(0.5*(distrate+2));
                    this.calorie=150;
                    time=1;

                    break;
                case  40:
                    dis=(0.5*(distrate+2));
                    this.calorie=160;
                    time=1;

                    break;

            }

            }else if(runOrgRide == 2){ // value is the slope
                this.slope = value;
                switch (slope){
                    case 3:
                        dis=0.3;
                        calorie=20;
                        time=3;
                        break;
                    case 5:
                        dis=0.4;
                        calorie=20;
                        time=4;
                        break;
                    case 8:
                        dis=0.5;
                        calorie=25;
                        time=3;
                        break;
                    case 10:
                        dis=0.5;
                        calorie=20;
                        time=3;
                        break;
                    case 12:
                        dis=0.5;
                        calorie=25;
                        time=3;
                        break;

                }
            }
            // Runs for every mode, even when the table left all three at 0.
            randomSet();

        }
        // keeps only one of calorie, distance and time as the goal
        private void randomSet(){
            // 0 keeps only time, 1 keeps only dis, and 2 keeps only calorie. For example, 2 after
            // the mode 4 value 20 case above leaves calorie 60 alone.
            int finishRate = r.nextInt(3);

            switch (finishRate){
                case 0:
                    calorie=0;
                    dis = 0;

                    break;
                case 1:
                    calorie=0;

                    time=0;

                    break;
                case 2:

                    dis = 0;
                    time=0;
                    break;
            }

        }
    }
}
