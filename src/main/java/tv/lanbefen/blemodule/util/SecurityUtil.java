/*
 * Holds a single public string constant, BOOK, readable as SecurityUtil.BOOK; the class has no
 * methods.
 */
package tv.lanbefen.blemodule.util;

/**
 * 
* @ClassName: SecurityUtil  
* @Description: 通信密钥密码本
*
 */
public class SecurityUtil {
	
	public static final String BOOK = "qazxsw12345edcvfrtgbpooppjm56ujmkiopklmbvgyy67980o8uuj7IJNGFVVFRE490KMMBGF45678900kjjhtrfh44dwTGgjgfiifeqwiqobbcbcksdlo0963535dgwyhehdgey8298766hbncbhhjT5541GGHHHJfg2bhnjdjiiddhhdjdkdjkdkdi8766RGGVVDE345Gy787uJKO99UHJJK9uhhhgt6ttghjkkkko99jjhHGTGHr55434fgg";

}
