/*
 * Holds a Program list; unlike most results it does not extend BaseResult.
 */
package cn.lanbefen.riding.net.bean;

import java.util.List;

public class ProgramListResult {

public List<Program> program;

}
