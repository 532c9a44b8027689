package panel;

import java.util.List;

import message.ExtensionSession;
import message.MessageItem;
import message.MessageResult;

/**
 * 定义了组件、插件或模块的接口
 */
public interface ExtensionModule {

  /**
   * 插件初始化方法
   *
   * @param extension 该组件所在的 extension
   */
  void attach(ExtensionSession extension);

  /**
   * 解绑插件方法，释放绑定的数据和对象。
   */
  void release();

  /**
   * 消息处理方法
   */
  List<MessageResult> process(List<MessageItem> items);
}
