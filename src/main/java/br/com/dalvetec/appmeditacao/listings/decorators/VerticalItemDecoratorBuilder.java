/*
 * Turns a flat list of list items into a new list with separator items placed between them, and
 * optionally around them. Three overloads cover different edges: no edge separators, one separator
 * used at both ends, or separate top and bottom separators. Each overload builds a fresh ArrayList
 * and does not change the input. The same separator object is added again at every position that
 * needs it.
 */
package br.com.dalvetec.appmeditacao.listings.decorators;

import br.com.dalvetec.appmeditacao.listings.viewmodels.interfaces.IListSeparatorViewModel;
import br.com.dalvetec.appmeditacao.listings.viewmodels.interfaces.IListViewModel;

import java.util.ArrayList;

/**
 * Transforms an array list of view models into one with separators
 */
public class VerticalItemDecoratorBuilder {

    /**
     * Adds the separator after every item except the last. For example, [A, B, C] gives [A, S, B,
     * S, C], a single item gives just [A], and an empty list gives an empty list.
     */
    public static ArrayList<IListViewModel> getListWithSeparators(ArrayList<IListViewModel> listViewModels,
                                                                  IListSeparatorViewModel separatorViewModel) {
        int lastElementPosition = listViewModels.size() - 1;
        ArrayList<IListViewModel> listViewModelsWithSeparator = new ArrayList<>();
        for (int i = 0; i < listViewModels.size(); i++) {
            listViewModelsWithSeparator.add(listViewModels.get(i));

            // When the list is empty, lastElementPosition is -1, but the loop body never runs, so
            // that value is never compared.
            if (i != lastElementPosition) {
                listViewModelsWithSeparator.add(separatorViewModel);
            }
        }

        return listViewModelsWithSeparator;
    }

    /**
     * Works like the two-argument version but also puts the extremities separator before the first
     * item and after the last. For example, [A, B] gives [E, A, S, B, E] and [A] gives [E, A, E].
     * An empty input gives an empty list with no edge separators, because those are only added
     * inside the loop.
     */
    public static ArrayList<IListViewModel> getListWithSeparators(ArrayList<IListViewModel> listViewModels,
                                                                  IListSeparatorViewModel separatorViewModel,
                                                                  IListSeparatorViewModel extremitiesSeparatorViewModel) {
        int firstElementPosition = 0;
        int lastElementPosition = listViewModels.size() - 1;
        ArrayList<IListViewModel> listViewModelsWithSeparator = new ArrayList<>();
        for (int i = 0; i < listViewModels.size(); i++) {
            if (i == firstElementPosition) {
                listViewModelsWithSeparator.add(extremitiesSeparatorViewModel);
            }

            listViewModelsWithSeparator.add(listViewModels.get(i));

            // Both checks can be true for the same item. For the last item the inner separator is
            // skipped and the edge separator is added instead, so a list never ends with an inner
            // separator.
            if (i != lastElementPosition) {
                listViewModelsWithSeparator.add(separatorViewModel);
            }

            if (i == lastElementPosition) {
                listViewModelsWithSeparator.add(extremitiesSeparatorViewModel);
            }
        }

        return listViewModelsWithSeparator;
    }

    /**
     * Works like the three-argument version, but the top and bottom edges can use different
     * separators. For example, [A, B] gives [U, A, S, B, L] and [A] gives [U, A, L]. An empty
     * input still gives an empty list.
     */
    public static ArrayList<IListViewModel> getListWithSeparators(ArrayList<IListViewModel> listViewModels,
                                                                  IListSeparatorViewModel separatorViewModel,
                                                                  IListSeparatorViewModel upperSeparatorViewModel,
                                                                  IListSeparatorViewModel lowerSeparatorViewModel) {
        int firstElementPosition = 0;
        int lastElementPosition = listViewModels.size() - 1;
        ArrayList<IListViewModel> listViewModelsWithSeparator = new ArrayList<>();
        for (int i = 0; i < listViewModels.size(); i++) {
            if (i == firstElementPosition) {
                listViewModelsWithSeparator.add(upperSeparatorViewModel);
            }

            listViewModelsWithSeparator.add(listViewModels.get(i));

            if (i != lastElementPosition) {
                listViewModelsWithSeparator.add(separatorViewModel);
            }

            if (i == lastElementPosition) {
                listViewModelsWithSeparator.add(lowerSeparatorViewModel);
            }
        }

        return listViewModelsWithSeparator;
    }
}
