/*
 * Dagger component for the comment detail screen, scoped by FragmentScope, that draws app-wide
 * bindings from AppComponent and screen bindings from CommentDetailModule to inject
 * CommentDetailFragment.
 */
package com.tellenix.page.comment;

import com.tellenix.contract.AppComponent;
import com.tellenix.contract.dagger.FragmentScope;

import dagger.Component;

@FragmentScope
@Component(
        dependencies = AppComponent.class,
        modules = CommentDetailModule.class)
interface CommentDetailComponent {
    void inject(CommentDetailFragment fragment);
}
