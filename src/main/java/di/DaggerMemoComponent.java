/*
 * Adapts the DialogInjector that FrameComponent2 builds to MemoComponent. The constructor builds
 * it once from the AppComponent. Each of the five inject overloads forwards its target to a
 * differently named injector method: the memo fragment to injectDialog, TranslateFrame to
 * injectTranslateView, the memo learn frame to injectHistory, the memo status frame to
 * injectMemoStatus and TranslateFrame2 to injectTranslateFrame.
 */
package di;

import app.di.AppComponent;
import app.di.DialogInjector;
import app.di.FrameComponent2;
import app.lesson.ui.MemoLearnFrame;
import com.obmelio.englishlistening.view.frame.MemoStatusFrame;
import com.obmelio.englishlistening.view.frame.translate.TranslateFrame;
import com.obmelio.englishlistening.view.frame.translate.TranslateFrame2;
import dagger.internal.Preconditions;
import fragments.MemoFragment;

/**
 * Built by MainActivity on the application component; injects through the component that
 * FrameComponent2 builds.
 */
public final class DaggerMemoComponent implements MemoComponent {
  private final DialogInjector dialogInjector;

  private DaggerMemoComponent(AppComponent appComponent) {
    // Built once, so all five inject calls on one instance share the same injector.
    this.dialogInjector = FrameComponent2.builder().setAppComponent(appComponent).build();
  }

  public static Builder builder() {
    return new Builder();
  }

  @Override
  public void inject(MemoFragment memoFragment) {
    dialogInjector.injectDialog(memoFragment);
  }

  @Override
  public void inject(TranslateFrame translateFrame) {
    dialogInjector.injectTranslateView(translateFrame);
  }

  @Override
  public void inject(MemoLearnFrame memoLearnFrame) {
    dialogInjector.injectHistory(memoLearnFrame);
  }

  @Override
  public void inject(MemoStatusFrame memoStatusFrame) {
    dialogInjector.injectMemoStatus(memoStatusFrame);
  }

  @Override
  public void inject(TranslateFrame2 translateFrame2) {
    dialogInjector.injectTranslateFrame(translateFrame2);
  }

  public static final class Builder {
    private AppComponent appComponent;

    private Builder() {
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    /**
     * build requires appComponent to be set first and throws IllegalStateException otherwise;
     * appComponent throws NullPointerException on null.
     */
    public MemoComponent build() {
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new DaggerMemoComponent(appComponent);
    }
  }
}
