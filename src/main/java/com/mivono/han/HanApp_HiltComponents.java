/*
 * Declares the Dagger component tree Hilt builds for the app, as abstract classes that Dagger
 * implements. SingletonC is the root and carries the data store, database and repository modules.
 * Children are reached only through builder modules: SingletonC creates ActivityRetainedC and
 * ServiceC, ActivityRetainedC creates ActivityC and ViewModelC, ActivityC creates FragmentC and
 * ViewC, and FragmentC creates ViewWithFragmentC. Each builder module binds Hilt's generic builder
 * type to the nested Builder, so Hilt's managers can open a child through an entry point on its
 * parent without naming the concrete class. Each ViewModel's KeyModule is installed in
 * ActivityRetainedC and its BindsModule in ViewModelC.
 */
package com.mivono.han;

import com.mivono.han.di.DataStoreModule;
import com.mivono.han.di.DatabaseModule;
import com.mivono.han.di.RepositoryModule;
import com.mivono.han.ui.article.ArticleEditorViewModel_HiltModules;
import com.mivono.han.ui.article.ArticleListViewModel_HiltModules;
import com.mivono.han.ui.article.ArticlePickerViewModel_HiltModules;
import com.mivono.han.ui.article.ArticleViewViewModel_HiltModules;
import com.mivono.han.ui.article.CharacterViewerViewModel_HiltModules;
import com.mivono.han.ui.author.AuthorEditorViewModel_HiltModules;
import com.mivono.han.ui.author.AuthorListViewModel_HiltModules;
import com.mivono.han.ui.copybook.CopybookGenerationViewModel_HiltModules;
import com.mivono.han.ui.settings.FontPickerViewModel_HiltModules;
import com.mivono.han.ui.settings.SettingsViewModel_HiltModules;
import com.mivono.han.ui.volume.VolumeDetailViewModel_HiltModules;
import com.mivono.han.ui.volume.VolumeEditorViewModel_HiltModules;
import com.mivono.han.ui.volume.VolumeListViewModel_HiltModules;

import dagger.Binds;
import dagger.Component;
import dagger.Module;
import dagger.Subcomponent;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.android.components.ViewComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.components.ViewWithFragmentComponent;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.flags.HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_DefaultViewModelFactories_ActivityModule;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ViewModelModule;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_LifecycleModule;
import dagger.hilt.android.internal.managers.HiltWrapper_SavedStateHandleModule;
import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.HiltWrapper_ActivityModule;
import dagger.hilt.android.scopes.ActivityRetainedScoped;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedComponent;

import jakarta.inject.Singleton;

/**
 * A collection of Hilt generated components and supporting types.
 */
public final class HanApp_HiltComponents {
  /**
   * The private constructor blocks instantiation, so the outer class serves only as a namespace
   * for the nested components and modules.
   */
  private HanApp_HiltComponents() {
  }

  /**
   * A component whose lifetime is the life of the application.
   */
  @Singleton
  @Component(
      modules = {
          ApplicationContextModule.class,
          DataStoreModule.class,
          DatabaseModule.class,
          ActivityRetainedCBuilderModule.class,
          ServiceCBuilderModule.class,
          HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule.class,
          RepositoryModule.class
      }
  )
  @javax.inject.Singleton
  public abstract static class SingletonC implements HanApp_GeneratedInjector,
      FragmentGetContextFix.FragmentGetContextFixEntryPoint,
      HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint,
      ServiceComponentManager.ServiceComponentBuilderEntryPoint,
      SingletonComponent,
      GeneratedComponent {
  }

  /**
   * A component whose lifetime is the life of the service.
   */
  @Subcomponent
  public abstract static class ServiceC implements ServiceComponent,
      GeneratedComponent {
    /**
     * ServiceComponentManager obtains this builder through SingletonC's
     * ServiceComponentBuilderEntryPoint; ServiceCBuilderModule exposes it under the generic
     * ServiceComponentBuilder type.
     */
    @Subcomponent.Builder
    interface Builder extends ServiceComponentBuilder {
    }
  }

  /**
   * A component whose lifetime spans configuration changes of the activity.
   */
  @Subcomponent(
      modules = {
          ArticleEditorViewModel_HiltModules.KeyModule.class,
          ArticleListViewModel_HiltModules.KeyModule.class,
          ArticlePickerViewModel_HiltModules.KeyModule.class,
          ArticleViewViewModel_HiltModules.KeyModule.class,
          AuthorEditorViewModel_HiltModules.KeyModule.class,
          AuthorListViewModel_HiltModules.KeyModule.class,
          CharacterViewerViewModel_HiltModules.KeyModule.class,
          CopybookGenerationViewModel_HiltModules.KeyModule.class,
          FontPickerViewModel_HiltModules.KeyModule.class,
          ActivityCBuilderModule.class,
          ViewModelCBuilderModule.class,
          HiltWrapper_ActivityRetainedComponentManager_LifecycleModule.class,
          HiltWrapper_SavedStateHandleModule.class,
          SettingsViewModel_HiltModules.KeyModule.class,
          VolumeDetailViewModel_HiltModules.KeyModule.class,
          VolumeEditorViewModel_HiltModules.KeyModule.class,
          VolumeListViewModel_HiltModules.KeyModule.class
      }
  )
  @ActivityRetainedScoped
  public abstract static class ActivityRetainedC implements
      ActivityRetainedComponent,
      ActivityComponentManager.ActivityComponentBuilderEntryPoint,
      HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint,
      GeneratedComponent {
    // Reached from SingletonC through the ActivityRetainedComponentBuilderEntryPoint it
    // implements; ActivityRetainedCBuilderModule, installed in SingletonC, makes that generic
    // builder resolve to this one.
    @Subcomponent.Builder
    interface Builder extends ActivityRetainedComponentBuilder {
    }
  }

  /**
   * A component whose lifetime is the life of the activity.
   */
  @Subcomponent(
      modules = {
          FragmentCBuilderModule.class,
          ViewCBuilderModule.class,
          HiltWrapper_ActivityModule.class,
          HiltWrapper_DefaultViewModelFactories_ActivityModule.class
      }
  )
  public abstract static class ActivityC implements MainActivity_GeneratedInjector,
      ActivityComponent,
      DefaultViewModelFactories.ActivityEntryPoint,
      HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint,
      FragmentComponentManager.FragmentComponentBuilderEntryPoint,
      ViewComponentManager.ViewComponentBuilderEntryPoint,
      GeneratedComponent {
    // ActivityComponentManager gets this builder through ActivityRetainedC's
    // ActivityComponentBuilderEntryPoint; because ActivityC implements
    // MainActivity_GeneratedInjector, it is the component that fills MainActivity's injected
    // fields.
    @Subcomponent.Builder
    interface Builder extends ActivityComponentBuilder {
    }
  }

  /**
   * A component whose lifetime is the life of the fragment.
   */
  @Subcomponent(
      modules = {
          ViewWithFragmentCBuilderModule.class
      }
  )
  public abstract static class FragmentC implements FragmentComponent,
      DefaultViewModelFactories.FragmentEntryPoint,
      ViewComponentManager.ViewWithFragmentComponentBuilderEntryPoint,
      GeneratedComponent {
    // FragmentC is created from ActivityC, through the FragmentComponentBuilderEntryPoint that
    // ActivityC implements and the FragmentCBuilderModule it installs.
    @Subcomponent.Builder
    interface Builder extends FragmentComponentBuilder {
    }
  }

  /**
   * A component whose lifetime is the life of the fragment's view.
   */
  @Subcomponent
  public abstract static class ViewWithFragmentC implements ViewWithFragmentComponent,
      GeneratedComponent {
    /**
     * Created from FragmentC through its ViewWithFragmentComponentBuilderEntryPoint; this
     * component installs no modules and has no children.
     */
    @Subcomponent.Builder
    interface Builder extends ViewWithFragmentComponentBuilder {
    }
  }

  /**
   * A component whose lifetime is the life of the view.
   */
  @Subcomponent
  public abstract static class ViewC implements ViewComponent,
      GeneratedComponent {
    /**
     * Created from ActivityC through ViewComponentBuilderEntryPoint and ViewCBuilderModule; it
     * installs no modules and has no children, so it sees only bindings inherited from its
     * parents.
     */
    @Subcomponent.Builder
    interface Builder extends ViewComponentBuilder {
    }
  }

  /**
   * A component whose lifetime is the life of a ViewModel.
   */
  @Subcomponent(
      modules = {
          ArticleEditorViewModel_HiltModules.BindsModule.class,
          ArticleListViewModel_HiltModules.BindsModule.class,
          ArticlePickerViewModel_HiltModules.BindsModule.class,
          ArticleViewViewModel_HiltModules.BindsModule.class,
          AuthorEditorViewModel_HiltModules.BindsModule.class,
          AuthorListViewModel_HiltModules.BindsModule.class,
          CharacterViewerViewModel_HiltModules.BindsModule.class,
          CopybookGenerationViewModel_HiltModules.BindsModule.class,
          FontPickerViewModel_HiltModules.BindsModule.class,
          HiltWrapper_HiltViewModelFactory_ViewModelModule.class,
          SettingsViewModel_HiltModules.BindsModule.class,
          VolumeDetailViewModel_HiltModules.BindsModule.class,
          VolumeEditorViewModel_HiltModules.BindsModule.class,
          VolumeListViewModel_HiltModules.BindsModule.class
      }
  )
  public abstract static class ViewModelC implements ViewModelComponent,
      HiltViewModelFactory.ViewModelFactoriesEntryPoint,
      GeneratedComponent {
    // ViewCModelCBuilderModule is installed in ActivityRetainedC, so each ViewModelC is a child of
    // the activity-retained component; HiltViewModelFactory reaches the per-ViewModel bindings
    // through ViewModelFactoriesEntryPoint.
    @Subcomponent.Builder
    interface Builder extends ViewModelComponentBuilder {
    }
  }

  /**
   * Listing ViewModelC under subcomponents makes it a child of the component that installs this
   * module, here ActivityRetainedC.
   */
  @Module(
      subcomponents = ViewModelC.class
  )
  interface ViewModelCBuilderModule {
    @Binds
    ViewModelComponentBuilder bind(ViewModelC.Builder builder);
  }

  /**
   * Installed in SingletonC, which makes ActivityRetainedC its child.
   */
  @Module(
      subcomponents = ActivityRetainedC.class
  )
  interface ActivityRetainedCBuilderModule {
    /**
     * Aliases Hilt's generic ActivityRetainedComponentBuilder to the ActivityRetainedC builder,
     * which the retained-component builder entry point on SingletonC relies on.
     */
    @Binds
    ActivityRetainedComponentBuilder bind(ActivityRetainedC.Builder builder);
  }

  /**
   * Installed in ActivityRetainedC, which makes ActivityC its child.
   */
  @Module(
      subcomponents = ActivityC.class
  )
  interface ActivityCBuilderModule {
    /**
     * Lets the ActivityComponentBuilderEntryPoint on ActivityRetainedC return the ActivityC
     * builder under the generic type.
     */
    @Binds
    ActivityComponentBuilder bind(ActivityC.Builder builder);
  }

  /**
   * Installed in ActivityC, which makes ViewC its child.
   */
  @Module(
      subcomponents = ViewC.class
  )
  interface ViewCBuilderModule {
    /**
     * Resolves the generic ViewComponentBuilder that ActivityC's ViewComponentBuilderEntryPoint
     * exposes to the ViewC builder.
     */
    @Binds
    ViewComponentBuilder bind(ViewC.Builder builder);
  }

  /**
   * Installed in FragmentC, which makes ViewWithFragmentC its child.
   */
  @Module(
      subcomponents = ViewWithFragmentC.class
  )
  interface ViewWithFragmentCBuilderModule {
    /**
     * Resolves the generic builder exposed by FragmentC's
     * ViewWithFragmentComponentBuilderEntryPoint to the ViewWithFragmentC builder.
     */
    @Binds
    ViewWithFragmentComponentBuilder bind(ViewWithFragmentC.Builder builder);
  }

  /**
   * Installed in ActivityC, which makes FragmentC its child.
   */
  @Module(
      subcomponents = FragmentC.class
  )
  interface FragmentCBuilderModule {
    /**
     * Lets ActivityC's FragmentComponentBuilderEntryPoint return the FragmentC builder as a
     * FragmentComponentBuilder.
     */
    @Binds
    FragmentComponentBuilder bind(FragmentC.Builder builder);
  }

  /**
   * Installed in SingletonC, which makes ServiceC a direct child of the root.
   */
  @Module(
      subcomponents = ServiceC.class
  )
  interface ServiceCBuilderModule {
    /**
     * Resolves the ServiceComponentBuilder requested through SingletonC's
     * ServiceComponentBuilderEntryPoint to the ServiceC builder.
     */
    @Binds
    ServiceComponentBuilder bind(ServiceC.Builder builder);
  }
}
