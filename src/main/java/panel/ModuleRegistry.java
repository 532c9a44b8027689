/*
 * Process-wide singleton around a static module list; register adds a module only while the list
 * is empty, so it holds at most one and later registrations are ignored.
 */
package panel;

import java.util.ArrayList;
import java.util.List;

public class ModuleRegistry {

  public static List<ExtensionModule> modules = new ArrayList<>();

  public static class Holder{
    public static ModuleRegistry INSTANCE = new ModuleRegistry();
  }

  public static ModuleRegistry getInstance(){
    return Holder.INSTANCE;
  }

  public List<ExtensionModule> getModules(){
    return modules;
  }

  //只在列表为空时添加
  public void register(ExtensionModule module){
    if(modules.size()<=0){
      modules.add(module);
    }
  }
}
