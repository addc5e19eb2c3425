/*
 * Network types reported by NetworkConfig.getNetworkState, each with a short name; NET_2G and
 * NET_2G_WAP both use "2g". The operator and extra fields live on the shared constants and are
 * overwritten by every getNetworkState call.
 */
package unnamed;

public enum  NetworkState {
   WIFI("wifi"),
   NET_2G("2g"),
   NET_2G_WAP("2g"),
   NET_3G("3g"),
   NET_4G("4g"),
   UNAVAILABLE("unavailable");

   private String name;
   private String operator;
   private String extra;

   private NetworkState(String name){
      this.name = name;
   }

   public String getName(){
      return name;
   }

   public void setOperator(String operator){
      this.operator = operator;
   }

   public void setExtra(String extra){
      this.extra = extra;
   }

   @Override
   public String toString() {
      return "NetworkState{name=\'" + this.name + '\'' + ", operator=\'" + this.operator + '\'' + ", extra=\'" + this.extra + '\'' + '}';
   }
}
