/*
 * Keeps an in-memory account list, refreshed after the base class fetch and exposed read-only for
 * lookup by id.
 */
package accountdetail

import app.account.Account
import app.account.AccountRepository
import app.dao.AppDatabase
import uiutil.UiHelper

class AccountDetailsRepository(sqlHelper: AppDatabase) : AccountRepository(sqlHelper) {
	private val _entities = ArrayList<Account>()
	val entities: List<Account>
		get() = _entities

	/**
	 * Linear search that returns null when no cached account has this id.
	 */
	fun findEntityById(id: Long): Account? = _entities.find { it.id == id }

	override suspend fun fetchAllEntities() {
		super.fetchAllEntities()
		UiHelper.replaceContents(_entities, getAccounts())
	}
}
