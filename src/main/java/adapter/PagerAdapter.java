package adapter;

import android.database.DataSetObservable;
import android.database.DataSetObserver;
import android.os.Parcelable;
import android.view.View;
import android.view.ViewGroup;

/**
 * PagerAdapter用于管理和提供页面视图。
 * 子类必须实现 {getCount()} 和 {isViewFromObject(View, Object)}，
 * 并重写 {instantiateItem} 与 {destroyItem} 的某一版本。
 */
public abstract class PagerAdapter {

  //数据集观察者集合
  public final DataSetObservable observable = new DataSetObservable();
  //ViewPager设置的观察者
  public DataSetObserver observer;

  /**
   * 移除指定位置的页面，默认转交给 {@link #destroyItemFromView(View, int, Object)}。
   *
   * @param container 页面所在的容器。
   * @param position  要移除的页面位置。
   * @param object    instantiateItem返回的对象。
   */
  public void destroyItem(ViewGroup container, int position, Object object) {
    // Subclasses must override either this method or the View variant, because the View variant
    // throws by default.
    destroyItemFromView(container, position, object);
  }

  /**
   * 移除指定位置的页面，未重写时抛出异常。
   *
   * @param container 页面所在的容器。
   * @param position  要移除的页面位置。
   * @param object    instantiateItem返回的对象。
   * @deprecated Use {@link #destroyItem(ViewGroup, int, Object)}
   */
  @Deprecated
  public void destroyItemFromView(View container, int position, Object object) {
    // This is reached only when neither destroyItem variant is overridden.
    throw new UnsupportedOperationException("Required method destroyItem was not overridden");
  }

  /**
   * 完成页面变化，默认转交给 {@link #finishUpdateFromView(View)}。
   *
   * @param container 显示页面的容器。
   */
  public void finishUpdate(ViewGroup container) {
    finishUpdateFromView(container);
  }

  /**
   * 完成页面变化，默认为空实现。
   *
   * @param container 显示页面的容器。
   * @deprecated Use {@link #finishUpdate(ViewGroup)}
   */
  @Deprecated
  public void finishUpdateFromView(View container) {
  }

  /**
   * 返回适配器表示的视图的数量。
   *
   * @return 此视图中子视图的数量。
   */
  public abstract int getCount();

  /**
   * 返回指定对象所在的位置，默认返回-1。
   *
   * @param object 页面对应的对象
   * @return 位置
   */
  public int getItemPosition(Object object) {
    // Every object gets -1 unless a subclass overrides this.
    return -1;
  }

  /**
   * 创建指定位置的页面，默认转交给 {@link #instantiateItemFromView(View, int)}。
   *
   * @param container 显示页面的容器。
   * @param position  要创建的页面位置。
   * @return 代表新页面的对象。
   */
  public Object instantiateItem(ViewGroup container, int position) {
    // As with destroyItem, one of the two variants must be overridden or creating a page throws.
    return instantiateItemFromView(container, position);
  }

  /**
   * 创建指定位置的页面，未重写时抛出异常。
   *
   * @param container 显示页面的容器。
   * @param position  要创建的页面位置
   * @return 代表新页面的对象。
   * @deprecated Use {@link #instantiateItem(ViewGroup, int)}
   */
  @Deprecated
  public Object instantiateItemFromView(View container, int position) {
    throw new UnsupportedOperationException("Required method instantiateItem was not overridden");
  }

  /**
   * 判断View是否与指定对象相关联。
   *
   * @param view   View
   * @param object 与视图关联的一个object
   * @return 若View和object是相互关联则为True，否则为false
   */
  public abstract boolean isViewFromObject(View view, Object object);

  /**
   * 返回某页面的title，默认为null。
   *
   * @param position 页面位置
   * @return 页面标题
   */
  public CharSequence getPageTitle(int position) {
    return null;
  }

  /**
   * 返回某页面的width，默认为1.f
   *
   * @param position 页面位置
   * @return 页面宽度比例
   */
  public float getPageWidth(int position) {
    // The width is a ratio of the container, so 1 means a full-width page.
    return 1.f;
  }

  /**
   * 设置当前主页面，默认转交给 {@link #setPrimaryItemFromView(View, int, Object)}。
   *
   * @param container 显示页面的容器。
   * @param position  主页面的位置。
   * @param object    {@link #instantiateItem(ViewGroup, int)}返回的对象。
   */
  public void setPrimaryItem(ViewGroup container, int position, Object object) {
    setPrimaryItemFromView(container, position, object);
  }

  /**
   * 设置当前主页面，默认为空实现。
   *
   * @param container 显示页面的容器。
   * @param position  主页面的位置。
   * @param object    {@link #instantiateItem(ViewGroup, int)}返回的对象。
   * @deprecated Use {@link #setPrimaryItem(ViewGroup, int, Object)}
   */
  @Deprecated
  public void setPrimaryItemFromView(View container, int position, Object object) {
  }

  /**
   * 开始页面变化，默认转交给 {@link #startUpdateFromView(View)}。
   *
   * @param container 显示页面的容器
   */
  public void startUpdate(ViewGroup container) {
    startUpdateFromView(container);
  }

  /**
   * 开始页面变化，默认为空实现。
   *
   * @param container 显示页面的容器
   * @deprecated Use {@link #startUpdate(ViewGroup)}
   */
  @Deprecated
  public void startUpdateFromView(View container) {
  }

  /**
   * 保存状态，默认返回 null，即不保存任何状态。
   *
   * @return 要保存状态的状态包。
   * @see #restoreState
   */
  public Parcelable saveState() {
    // Null means no state is saved, so restoreState receives nothing useful unless both methods
    // are overridden.
    return null;
  }

  /**
   * 恢复 {@link #saveState saveState} 保存的状态，默认为空实现。
   *
   * @param parcelable  保存的状态
   * @param classLoader 加载状态所用的 ClassLoader
   */
  public void restoreState(Parcelable parcelable, ClassLoader classLoader) {
  }

  /**
   * 注册数据集观察者。
   *
   * @param observer 注册的观察者
   */
  public void registerDataSetObserver(DataSetObserver observer) {
    // DataSetObservable throws if the observer is null or is already registered.
    observable.registerObserver(observer);
  }

  /**
   * 注销数据集观察者。
   *
   * @param observer unregister
   */
  public void unregisterDataSetObserver(DataSetObserver observer) {
    // DataSetObservable throws if the observer was never registered.
    observable.unregisterObserver(observer);
  }

  /**
   * 设置ViewPager的观察者
   *
   * @param dataSetObserver 数据集发生变化时通知的观察者
   */
  public void setViewPagerObserver(DataSetObserver dataSetObserver) {
    // The write is made under the adapter's lock. Readers that take the same lock see the latest
    // observer.
    synchronized (this) {
      observer = dataSetObserver;
    }
  }
}
