#!/usr/bin/env python3
"""Stand-in for the app's backend, for runs and tests on this machine.

The real backend can't be reached here. This small server answers the HTTP paths of the app's
Retrofit interfaces (app/api2/ApiService, app/friend/data/FriendApiService and BuddyApiService,
app/storage/StorageTokenService and TokenTakeService, app/metrics/MetricsApi) in the envelope the
app reads: {"code": 200, "message": "OK", "data": ...}; only code 200 counts as success.
It keeps what it is sent (accounts, profiles, posts, comments, likes, follows, friends, games,
bots, rooms, notices, reports, uploads ...) in memory, optionally in a JSON file (--data), and
answers from that. Nothing is canned: lists are empty until something is sent or stored.

  python3 stubs/backend/server.py --port 0 [--host 127.0.0.1] [--data state.json] [--verbose]

--port 0 picks a free port; the first stdout line is then "PORT <n>". The app finds the server
through its base URL setting (BuildConfig.BASE_URL), e.g. http://127.0.0.1:<n>/.
A signed-in user is named by the "token" header (the access token from sign-up or sign-in);
"Authorization: Bearer <token>" is read too. A missing or unknown token on a path that needs a
user answers code 401, which makes the app refresh its token. Business errors answer HTTP 200
with another code; an unknown path answers HTTP 404 with code 404 in the same envelope.
Records that no app path creates (games, home cards, notices, TTai config, templates, ...) are
put in with POST /__stub/put {"collection": "games", "items": [{...}]} or through --data, and
read back with GET /__stub/get?collection=games (e.g. the code sent by /authorize/v2/email/sending).
POST /__stub/reset forgets all that is kept (tests call it before each test).
Python 3 standard library only.
"""
import argparse
import hashlib
import json
import os
import random
import struct
import sys
import threading
import time
import traceback
import urllib.parse
import uuid as uuidlib
import zlib
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer

TOKEN_TTL_MS = 7 * 24 * 3600 * 1000
DAY_MS = 24 * 3600 * 1000

def now():
    return int(time.time() * 1000)

def new_id():
    return uuidlib.uuid4().hex[:16]

class ApiError(Exception):
    def __init__(self, code, message):
        super().__init__(message)
        self.code, self.message = code, message

def need(x, code=404, msg="not found"):
    """x, or an error answer when x is empty or false."""
    if not x:
        raise ApiError(code, msg)
    return x

def ok(*_):
    return True

class Raw:
    """A reply sent as is, without the envelope."""

    def __init__(self, body, ctype="application/json", status=200):
        self.body, self.ctype, self.status = body, ctype, status

class Store:
    """Collections (users, posts, games, ...; S.name makes one on first use) are dicts kept in memory and,
    with --data, written to a JSON file after each request."""

    def __init__(self, path):
        self.path, self.lock, self.d = path, threading.RLock(), {}
        if path and os.path.exists(path):
            with open(path, encoding="utf-8") as f:
                self.d.update(json.load(f))

    def save(self):
        if self.path:
            with open(self.path + ".tmp", "w", encoding="utf-8") as f:
                json.dump(self.d, f, ensure_ascii=False)
            os.replace(self.path + ".tmp", self.path)

    def __getattr__(self, name):
        if name.startswith("_"):
            raise AttributeError(name)
        return self.d.setdefault(name, {})

S = None  # the Store, set in main()
ROUTES = {}

def api(*paths):
    def deco(fn):
        for p in paths:
            ROUTES[p.strip("/")] = fn
        return fn
    return deco

def log(c, data=None):
    S.records[new_id()] = {"path": c.path, "uid": c.uid, "time": now(), "query": c.q, "body": c.b}
    return data

def record_only(data, *paths):
    """Paths that only record what they are sent and answer success."""
    api(*paths)(lambda c: log(c, data))

class Ctx:
    """One request: its path, query (q), body (b) and the signed-in user (uid, me)."""

    def __init__(self, path, q, b, headers, base, raw_len):
        self.path, self.q, self.headers, self.base, self.raw_len = path, q, headers, base, raw_len
        self.b = b if b is not None else {}
        tok, auth = headers.get("token") or "", headers.get("Authorization") or ""
        if not tok and auth.lower().startswith("bearer "):
            tok = auth[7:].strip()
        t = S.tokens.get(tok)
        self.token = tok
        self.uid = t["uid"] if t and t["exp"] > now() and t["uid"] in S.users else None
        if self.uid:
            S.users[self.uid]["lastSeen"] = now()

    @property
    def me(self):
        if not self.uid:
            raise ApiError(401, "token invalid")
        return S.users[self.uid]

    def get(self, *keys, default=None):
        """First non-empty value among body and query keys."""
        for k in keys:
            for src in (self.b if isinstance(self.b, dict) else {}, self.q):
                if src.get(k) not in (None, ""):
                    return src[k]
        return default

    def int(self, *keys, default=0):
        try:
            return int(self.get(*keys, default=default))
        except (TypeError, ValueError):
            return default

    def flag(self, *keys, default=True):
        return str(self.get(*keys, default=default)).lower() not in ("false", "0")

    def size(self, *keys):
        return self.int(*(keys or ("pageSize", "size")), default=20) or 20

def page(items, c, num=("pageNum", "pageNumber", "currentPage", "current", "page"), size=("pageSize", "size")):
    """Pages counted from 1 (0 reads as the first page)."""
    n, s = max(c.int(*num, default=1) - 1, 0), c.size(*size)
    return items[n * s:(n + 1) * s], len(items), (n + 1) * s >= len(items)

def listing(c, items, fn, paging=False, **extra):
    """The usual list answer {dataList, total, end}; paging adds the fields of PagingDataResult."""
    chunk, total, end = page(items, c)
    out = dict({"dataList": [fn(x) for x in chunk], "total": total, "end": end}, **extra)
    if paging:
        n = c.int("pageNum", default=1)
        out.update(first=n <= 1, pageNum=n, pageSize=c.size())
    return out

def after(items, key, last, size):
    """Items after the one whose key equals last (scroll paging by id), and whether that is the end."""
    if last:
        ids = [str(i[key]) for i in items]
        items = items[ids.index(str(last)) + 1:] if str(last) in ids else []
    return items[:size], len(items) <= size

def offset_page(c, items):
    off, size = c.int("offset"), c.size()
    return items[off:off + size], off, size, off + size >= len(items)

# ---------------------------------------------------------------- users, relations, friends

def user_of(uid):
    return S.users.get(uid or "") or {}

def new_user(visitor, account=None, pwd=None, nickname=None, portrait=None, gender=0, birth=None):
    uid = new_id()
    S.users[uid] = {
        "uuid": uid, "account": account, "pwd": pwd, "nickname": nickname or ("Player" + uid[:6]), "portrait": portrait,
        "gender": gender or 0, "birth": birth, "visitor": visitor, "userNumber": str(10000000 + len(S.users)),
        "switches": {"ootdPrivateSwitch": False, "chatMessageSwitch": True, "followerShowSwitch": True},
        "msgSwitch": {}, "links": [], "createTime": now(), "coins": {}, "appearance": {}}
    return S.users[uid]

def issue_tokens(u):
    access, refresh = "at_" + uuidlib.uuid4().hex, "rt_" + uuidlib.uuid4().hex
    S.tokens[access] = {"uid": u["uuid"], "exp": now() + TOKEN_TTL_MS}
    S.refresh[refresh] = {"uid": u["uuid"], "access": access}
    S.lastLogin["last"] = {"uuid": u["uuid"], "time": now()}
    return {"customToken": None, "refreshToken": refresh, "accessToken": access, "accessTokenExpire": TOKEN_TTL_MS}

def rel_has(a, typ, b):
    return bool(a) and f"{a}|{typ}|{b}" in S.rel

def rel_of(uid, typ, forward=True):
    """Targets of uid's relations of a type (forward), or who holds one towards uid (reverse), newest first."""
    i, j = (0, 2) if forward else (2, 0)
    rows = sorted(((v, k.split("|")) for k, v in S.rel.items() if k.split("|")[1] == typ), key=lambda r: -r[0])
    return [(t, k[j]) for t, k in rows if k[i] == uid]

def relation_bits(me, other):
    return (1 if rel_has(me, "follow", other) else 0) | (2 if rel_has(other, "follow", me) else 0) if me else 0

def friend_key(a, b):
    return "|".join(sorted((a or "", b or "")))

def are_friends(a, b):
    return friend_key(a, b) in S.friends

def friends_of(uid):
    keys = sorted((k.split("|") for k in S.friends), key=lambda k: -S.friends["|".join(k)])
    return [k[1 - k.index(uid)] for k in keys if uid in k] if uid else []

def likes_received(uid):
    return sum(1 for k, v in S.opinions.items() if v == 1 and k.split("|")[1] == "1"
               and S.posts.get(k.split("|")[2], {}).get("uid") == uid)

def bind_obj(v):
    return {"bindId": v, "portrait": None, "nickname": None} if v else None

def counts(uid, viewer):
    return {"friendTotal": len(friends_of(uid)), "followCount": len(rel_of(uid, "follow")),
            "fansCount": len(rel_of(uid, "follow", False)), "likeCount": likes_received(uid),
            "isFollow": rel_has(viewer, "follow", uid), "labelInfo": None, "tags": user_of(uid).get("tags") or []}

def user_info(u, viewer=None):
    """MetaUserInfo"""
    return dict(u.get("switches", {}), **counts(u["uuid"], viewer), **{
        k: u.get(k) for k in ("uuid", "nickname", "portrait", "userNumber", "account", "birth", "city", "signature",
                              "wholeBodyImage", "bgMaskImage")}, **{
        "visitor": u.get("visitor", False), "age": u.get("age", 0), "gender": u.get("gender", 0),
        "bindEmail": u.get("email"), "bindFacebook": bool(u.get("facebook")), "bindGoogle": bool(u.get("google")),
        "facebookNickname": None, "facebookPortrait": None, "googleNickname": None, "googlePortrait": None,
        "haveWholeBodyImage": bool(u.get("wholeBodyImage")),
        "thirdBindInfo": {k: bind_obj(u.get(f)) for k, f in (("google", "google"), ("facebook", "facebook"),
                          ("email", "email"), ("parentEmail", "parentEmail"), ("account", "account"))}})

def profile_info(u, viewer=None):
    """UserProfileInfo"""
    uid, sw = u["uuid"], u.get("switches", {})
    return dict(counts(uid, viewer), **{k: u.get(k) for k in (
        "account", "userNumber", "nickname", "birth", "city", "portrait", "signature", "wholeBodyImage")}, **{
        "uid": uid, "gender": u.get("gender", 0), "relation": relation_bits(viewer, uid),
        "blockRelation": 1 if rel_has(viewer, "block", uid) else 0, "visitor": u.get("visitor", False),
        "badgeList": [], "commentTotal": sum(1 for x in S.comments.values() if x["uid"] == uid), "memberInfo": None,
        "userSwitch": {"privacySwitch": sw}, "ootdPrivateSwitch": sw.get("ootdPrivateSwitch"),
        "externalLinks": u.get("links", [])})

def friend_status(uid):
    """FriendStatus: 1 playing, 2 online (a request in the last 5 minutes), 3/4 offline with/without recent play."""
    plays = sorted((p for p in S.plays.values() if p["uid"] == uid), key=lambda p: -p["lastPlayTime"])
    if plays and plays[0].get("playing"):
        g = S.games.get(plays[0]["gameId"], {})
        return {"status": 1, "playTime": None, "gameStatus": {
            "gameId": plays[0]["gameId"], "gameName": g.get("name"), "packageName": g.get("packageName", ""),
            "gameIcon": g.get("icon"), "mgsGameType": 0, "isUgc": g.get("ugc", False), "room": None}}
    last = plays[0] if plays else None
    pt = last and {"gameId": last["gameId"], "gameName": S.games.get(last["gameId"], {}).get("name"),
                   "gameTime": last["lastPlayTime"]}
    online = now() - user_of(uid).get("lastSeen", 0) < 5 * 60 * 1000
    return {"status": 2 if online else 3 if last and now() - last["lastPlayTime"] < 30 * DAY_MS else 4,
            "playTime": pt, "gameStatus": None}

def friend_info(me, uid):
    """FriendInfo (and FriendRequestInfo)"""
    u = user_of(uid)
    return {"uuid": uid, "name": u.get("nickname"), "avatar": u.get("portrait"), "gender": u.get("gender", 0),
            "signature": u.get("signature"), "remark": S.remarks.get(f"{me}|{uid}"), "bothFriend": are_friends(me, uid),
            "metaNumber": u.get("userNumber"), "status": friend_status(uid), "dressUse": None, "portraitFrame": None,
            "wholeBodyImage": u.get("wholeBodyImage"), "tags": u.get("tags") or [], "relationCode": None,
            "sourceType": 0, "labelInfo": None}

def notify(to, group, title, content, frm=None, link=None):
    """Keeps a message-center message for a user (read by /msg/center/internal/*)."""
    if to and to != frm:
        f, mid = user_of(frm), new_id()
        S.sysmsgs[mid] = {"msgId": mid, "owner": to, "groupId": group, "title": title, "content": content,
                          "fromUuid": frm, "fromName": f.get("nickname", ""), "fromIcon": f.get("portrait") or "",
                          "linkValue": link, "sendTime": now(), "readFlag": False}

# ---------------------------------------------------------------- account: sign-up, sign-in, profile

@api("/authorize/v2/dtoken/user/sign")
def sign_user(c):
    """ThirdLoginRequest: requestType all/onlyLogin/onlyRegister, loginType account/google/facebook/visitor."""
    mode, typ = c.get("requestType", "mode", default="all"), c.get("loginType", "type", default="account")
    key, secret = c.get("loginKey", "userid", "account"), c.get("loginToken", "token", "password")
    if typ == "visitor":
        return dict(sign_visitor(c), firstBinding=False)
    need(key, 400, "loginKey is required")
    uid, first = S.accounts.get(f"{typ}:{key}"), False
    if uid and mode == "onlyRegister":
        raise ApiError(409, "account already exists")
    if not uid:
        need(mode != "onlyLogin", 404, "account not found")
        need(typ != "account" or secret, 400, "password is required")
        u = new_user(False, nickname=c.get("nickname", "name"), portrait=c.get("portrait", "picture"),
                     gender=c.int("gender"), birth=c.get("birthday"))
        u.update({typ: key, "pwd": secret if typ == "account" else None})
        S.accounts[f"{typ}:{key}"] = uid = u["uuid"]
        first = True
    u = S.users[uid]
    need(typ != "account" or u.get("pwd") == secret, 400, "wrong account or password")
    return dict(issue_tokens(u), firstBinding=first, userInfo=user_info(u, uid))

@api("/authorize/v2/dtoken/visitor/sign")
def sign_visitor(c):
    u = S.users[c.uid] if c.uid and S.users[c.uid].get("visitor") else new_user(True)
    return dict(issue_tokens(u), userInfo=user_info(u, u["uuid"]))

@api("/authorize/v2/dtoken/token/renew")
def renew(c):
    r = need(S.refresh.get(c.get("refreshToken") or ""), 401, "refresh token invalid")
    S.tokens.pop(r["access"], None)
    r["access"] = "at_" + uuidlib.uuid4().hex
    S.tokens[r["access"]] = {"uid": r["uid"], "exp": now() + TOKEN_TTL_MS}
    return {"accessToken": r["access"], "accessTokenExpire": TOKEN_TTL_MS}

@api("/authorize/v2/login/out/simple")
def logout(c):
    for t in {c.token, c.get("token")} & set(S.tokens):
        S.tokens.pop(t)
        for k in [k for k, v in S.refresh.items() if v["access"] == t]:
            S.refresh.pop(k)
    return True

@api("/authorize/v2/cipher/modify")
def change_password(c):
    need(c.me.get("pwd") == c.get("oldPassword"), 400, "wrong password")
    return ok(c.me.update(pwd=c.get("newPassword")))

def check_email_code(email, code):
    e = S.emailCodes.get(email or "")
    need(e and e["code"] == str(code) and now() - e["time"] < 30 * 60 * 1000, 400, "wrong verification code")

@api("/authorize/v2/cipher/reset")
def reset_password(c):
    email = c.get("email")
    check_email_code(email, c.get("code"))
    u = need(next((u for u in S.users.values() if u.get("email") == email), None), 404, "no account with this email")
    u["pwd"] = c.get("newPassword")
    return ok(S.emailCodes.pop(email, None))

@api("/authorize/v2/email/sending")
def send_email_code(c):
    email = need(c.get("email"), 400, "invalid email")
    need("@" in email, 400, "invalid email")
    S.emailCodes[email] = {"code": "%06d" % random.randint(0, 999999), "time": now(), "type": c.get("type")}
    return True

def check_bound_code(c, code, email=None):
    """A change of the account's email, or its deletion, is proven by the code sent to the email it bound."""
    need(c.me.get("email") and email in (None, c.me["email"]), 400, "the code was not sent to this account's email")
    check_email_code(c.me["email"], code)

@api("/authorize/v2/email/verification")
def verify_email_code(c):
    if c.get("sendScene", "scene") in ("changeEmailOld", "dieOut"):
        return ok(check_bound_code(c, c.get("code"), c.get("email")))
    return ok(check_email_code(c.get("email"), c.get("code")))

@api("/authorize/v2/email/modify")
def modify_email(c):
    """The new email is proven by its code; a change of the bound email also by the code the old-email step
    checked (oldEmail)."""
    email = c.get("email", "newEmail")
    check_email_code(email, c.get("code"))
    if "parent" not in str(c.get("type", default="")).lower():
        check_bound_code(c, c.get("oldEmail"))
    return ok(c.me.update({"parentEmail" if "parent" in str(c.get("type", default="")).lower() else "email": email}))

@api("/authorize/v2/third/binding")
def bind_third(c):
    """ThirdBindRequest: bindType account (bindKey + bindToken = password), email/parentEmail (bindToken = code),
    google/facebook."""
    u, typ, key = c.me, str(c.get("bindType", default="")).lower(), c.get("bindKey", "email")
    if typ in ("email", "parentemail"):
        check_email_code(c.get("email") or key, c.get("bindToken"))
        return ok(u.update({"parentEmail" if typ == "parentemail" else "email": c.get("email") or key}))
    need(typ in ("account", "google", "facebook"), 400, "unknown bindType")
    need(key and (typ != "account" or c.get("bindToken")), 400, "bindKey and bindToken are required")
    need(S.accounts.get(f"{typ}:{key}") in (None, u["uuid"]), 409, "already bound to another account")
    u.update({typ: key, "visitor": False})
    if typ == "account":
        u["pwd"] = c.get("bindToken")
    S.accounts[f"{typ}:{key}"] = u["uuid"]
    return True

@api("/authorize/v2/third/unbinding")
def unbind_third(c):
    u, typ = c.me, str(c.get("bindType", "type", default="")).lower()
    if typ in ("google", "facebook") and u.get(typ):
        S.accounts.pop(f"{typ}:{u[typ]}", None)
        u[typ] = None
    return True

@api("/reward/v1/code/redeem")
def redeem_reward_code(c):
    """A code counts once per user: it is kept with the user who redeemed it."""
    code = str(need(c.get("code"), 400, "code is required")).strip()
    key = f"{c.me['uuid']}:{code}"
    need(key not in S.redeemed_codes, 409, "this code has already been redeemed")
    S.redeemed_codes[key] = {"uid": c.me["uuid"], "code": code, "time": now()}
    return True

@api("/authorize/v2/dieout/apply")
def delete_account(c):
    check_bound_code(c, c.get("code"))
    uid = c.me["uuid"]
    for coll in (S.accounts, S.tokens):
        for k in [k for k, v in coll.items() if (v if isinstance(v, str) else v["uid"]) == uid]:
            coll.pop(k)
    return ok(S.users[uid].update(deleted=now()))

api("/user/v2/self")(lambda c: user_info(c.me, c.uid))
api("/user/v2/profile/find")(lambda c: profile_info(need(S.users.get(c.get("uid") or c.uid or ""), 404, "user not found"), c.uid))

@api("/user/v2/profile/modify")
def modify_profile(c):
    keys = ("birth", "gender", "nickname", "portrait", "city", "signature", "ageSwitch", "wholeBodyImage", "bgMaskImage")
    return ok(c.me.update({k: c.b[k] for k in keys if c.b.get(k) is not None}))

@api("/user/v2/nickname/check")
def check_nickname(c):
    """True when no other user has the nickname."""
    name = c.get("nickname", "name")
    return not any(u.get("nickname") == name and u["uuid"] != c.uid for u in S.users.values())

api("/user/v2/privacySwitch/edit")(lambda c: ok(c.me["switches"].update({k: v for k, v in c.b.items() if v is not None})))
api("msg/common/v1/switch/query")(lambda c: c.me.get("msgSwitch", {}))
api("msg/common/v1/switch/change")(lambda c: ok(c.me.setdefault("msgSwitch", {}).update(c.b)))

@api("/user/v2/appearance/default/install", "/user/gsom/appearance/modify")
def appearance(c):
    c.me.setdefault("appearance", {}).update(c.b)
    if c.b.get("wholeBodyImage"):  # the profile shows the appearance's full-body image
        c.me["wholeBodyImage"] = c.b["wholeBodyImage"]
    return ok(c.b.get("bgMaskImage") and c.me.update(bgMaskImage=c.b["bgMaskImage"]))

@api("/user/additional/v1/external/link/add")
def add_link(c):
    link = dict({k: c.get(k, default="") for k in ("icon", "title", "url", "type")}, id=new_id(), isSelect=False)
    c.me.setdefault("links", []).append(link)
    return link

api("/user/additional/v1/external/link/del")(lambda c: ok(c.me.update(
    links=[x for x in c.me.get("links", []) if x["id"] != c.get("id", "linkId")])))

@api("/user/v2/find")
def search_users(c):
    kw = str(c.get("keyword", default="")).lower()
    found = [u for u in S.users.values() if kw and not u.get("deleted") and (
        kw in (u.get("nickname") or "").lower() or kw in (u.get("userNumber"), u.get("account")))]
    return listing(c, found, lambda u: {
        "uid": u["uuid"], "nickname": u.get("nickname"), "portrait": u.get("portrait"), "lastPlayGameName": None,
        "userNumber": u.get("userNumber"), "isSelf": u["uuid"] == c.uid, "relation": relation_bits(c.uid, u["uuid"]),
        "tags": u.get("tags") or [], "labelInfo": None})

@api("/user/v2/homepage")
def mgs_player(c):
    """MgsPlayerInfo of a user, as seen in a game."""
    u = need(S.users.get(c.get("uid") or ""), 404, "user not found")
    return {"avatar": u.get("portrait"), "birth": str(u.get("birth") or ""), "city": u.get("city"), "province": None,
            "friendRelation": 1 if are_friends(c.uid, u["uuid"]) else 0,
            "gameDuration": S.plays.get(f"{u['uuid']}|{c.get('gameId')}", {}).get("duration", 0),
            "gender": u.get("gender", 0), "mask": False, "metaNumber": u.get("userNumber"), "nickname": u.get("nickname"),
            "openId": u["uuid"], "signature": u.get("signature"), "uuid": u["uuid"], "visitor": u.get("visitor", False),
            "ugcGameList": [], "roleEditingGameId": "", "dressList": [], "memberInfo": None, "tags": u.get("tags") or [],
            "labelInfo": None}

@api("/user/gsom/homepage/get")
def mgs_card(c):
    """A room player's card by openId (here openIds are uuids): who the player is."""
    u = need(S.users.get(c.get("openId") or ""), 404, "user not found")
    return {"uuid": u["uuid"], "openId": u["uuid"], "nickname": u.get("nickname"), "avatar": u.get("portrait"),
            "ugcGameList": [], "roleEditingGameId": "", "dressList": []}

# A room's voice channel token (AudioToken), for the user signed in; the voice engine's stand-in takes any token.
api("/mgs/voice/token/query", "/voice/gsom/token/get")(lambda c: {
    "appId": "stub", "channelToken": f"vt_{c.me['uuid']}_{c.get('roomId', default='')}"})

@api("/share/gsom/info/build")
def mgs_share_build(c):
    """MgsGameShareResult: a game's room shared on a channel (kept; its link is the mgsShare action)."""
    sid, g = new_id(), find_game(c.get("gameId")) or {}
    room = {k: c.get(k) for k in ("gameId", "packageName", "roomIdFromCp", "roomShowNum")}
    S.shares[sid] = {"shareId": sid, "uid": c.uid, "shareChannel": c.get("shareChannel"), "time": now(), "room": room}
    return {"appName": None, "autoFriend": False, "icon": g.get("icon"), "shareId": sid, "subtitle": None,
            "title": g.get("name"), "jumpUrl": f"https://gpark.fun/?action=mgsShare&share_id={sid}",
            "content": dict(room, fromUuid=c.uid, gameIcon=g.get("icon"), gameName=g.get("name"))}

@api("/user/device/v1/login/last")
def last_login(c):
    last = S.lastLogin.get("last") or {}
    u = user_of(last.get("uuid"))
    if not u or u.get("deleted"):
        return None
    typ = next((t for t in ("account", "google", "facebook") if u.get(t)), "visitor")
    return {"nickname": u.get("nickname"), "portrait": u.get("portrait"), "visitor": u.get("visitor", False),
            "loginKey": u.get(typ), "loginType": typ, "loginTime": last["time"], "uuid": u["uuid"]}

api("/user/v2/query/app/store/score/record")(lambda c: {"hasScore": bool(c.me.get("storeScoreTime")),
                                                        "scoreTime": c.me.get("storeScoreTime") or 0})
api("/user/v2/submit/app/store/score/record")(lambda c: ok(c.me.update(storeScoreTime=now())))

@api("/relation/v2/increase")
def rel_add(c):
    """Follow a user (relationType follow) or an AI bot (AiBot), or block (block)."""
    me, other, typ = c.me["uuid"], c.get("targetUid"), c.get("relationType", default="follow")
    need(other in (S.bots if typ == "AiBot" else S.users), 404, "target not found")
    need(other != me, 400, "cannot follow yourself")
    if not rel_has(me, typ, other):
        S.rel[f"{me}|{typ}|{other}"] = now()
        if typ == "follow":
            notify(other, 2, "New follower", f"{c.me.get('nickname')} followed you", me)
    return True

api("/relation/v2/remove")(lambda c: ok(S.rel.pop(
    f"{c.me['uuid']}|{c.get('relationType', default='follow')}|{c.get('targetUid')}", None)))
api("/relation/v2/find")(lambda c: (1 if rel_has(c.me["uuid"], c.get("relationType", default="follow"), c.get("targetUid"))
                                    else 0) | (2 if rel_has(c.get("targetUid"), c.get("relationType", default="follow"),
                                                            c.uid) else 0))

@api("/relation/v2/count")
def rel_count_api(c):
    uid, typ = c.get("uuid") or c.uid, c.get("relationType", default="follow")
    return {"forwardCount": len(rel_of(uid, typ)), "reverseCount": len(rel_of(uid, typ, False)),
            "friendCount": len(friends_of(uid))}

@api("/relation/v2/info/list")
def rel_list(c):
    """Followed users (direction forward) or followers (reverse); rollId is the time of the last row seen."""
    typ, fwd = c.get("relationType", default="follow"), c.get("direction", default="forward") == "forward"
    roll = c.int("rollId")
    rows = [r for r in rel_of(c.get("uuid") or c.uid, typ, fwd) if not roll or r[0] < roll][:c.size("size")]

    def info(other):
        if typ == "AiBot":
            b = S.bots.get(other, {})
            return {"uuid": other, "avatar": b.get("icon"), "nickname": b.get("name"), "userNumber": None, "type": 2}
        u = user_of(other)
        return {"uuid": other, "avatar": u.get("portrait"), "nickname": u.get("nickname"),
                "userNumber": u.get("userNumber"), "type": 1 if fwd else 0}
    return {"nextRollId": rows[-1][0] if rows else 0, "infos": [info(o) for _, o in rows]}

@api("/badge/v1/unread")
def badge(c):
    seen = S.badges.get(c.me["uuid"], {}).get("newFollower", 0)
    n = sum(1 for t, _ in rel_of(c.uid, "follow", False) if t > seen)
    return {"newTemplate": None, "dressResource": None,
            "newFollower": {"hasNew": n > 0, "count": n, "showContent": str(n) if n else None}}

api("/badge/v1/unread/clear")(lambda c: ok(S.badges.setdefault(c.me["uuid"], {}).update(newFollower=now())))
api("/qr/v2/myself")(lambda c: f"{c.base}/qr/user/{c.me['uuid']}")

@api("/qr/v1/resolve")
def resolve_qr(c):
    uid = str(c.get("url", "content", "qrCode", default="")).rpartition("/qr/user/")[2]
    if uid not in S.users:
        return {"type": None, "data": None}
    return {"type": "user", "data": {"uuid": uid, "nickname": S.users[uid].get("nickname")}}

def sso_qr(c):
    """A creator site's sign-in code, put with /__stub/put {"collection": "qrlogins", "items": [{"id", "tips", "icon"}]}:
    the code's link qr/sso/<id> answers the qrLogin action with its confirm address; qr/sso/<id>/confirm keeps who confirmed."""
    sid, _, confirm = c.path[len("qr/sso/"):].partition("/")
    q = need(S.qrlogins.get(sid), 404, "unknown code")
    if confirm:
        q["confirmedBy"] = c.me["uuid"]
        return True
    return {"action": "qrLogin", "data": {"t": q.get("tips"), "i": q.get("icon"), "ul": f"{c.base}/qr/sso/{sid}/confirm"}}

PREFIX_ROUTES = {"qr/sso/": sso_qr}

api("/chat/v1/token/take")(lambda c: {"channelType": "stub", "imAppKey": None, "imToken": "im_" + c.me["uuid"],
                                      "selfPackageName": "com.talrotix.gpark", "uuid": c.uid})

@api("/ts/gsom/find")
def mgs_info(c):
    u = c.me
    return {"uuid": u["uuid"], "openId": u["uuid"], "openCode": "oc_" + new_id(), "nickname": u.get("nickname") or "",
            "avatar": u.get("portrait") or "", "gender": u.get("gender", 0), "appKey": c.get("gameId", default=""),
            "gamePackageName": S.games.get(c.get("gameId") or "", {}).get("packageName", ""),
            "openCodeExpire": now() + 3600 * 1000}

def third_app(c):
    return need(S.apps.get(c.headers.get("appkey") or ""), 404, "unknown app key")

api("/sso/empower/v2/app/verification")(lambda c: {k: third_app(c).get(k, "") for k in ("icon", "name", "description")})

@api("/sso/empower/v2/access/token/get")
def app_token(c):
    third_app(c)
    tok = "app_" + uuidlib.uuid4().hex
    S.tokens[tok] = {"uid": c.me["uuid"], "exp": now() + TOKEN_TTL_MS, "app": c.headers.get("appkey")}
    return {"userAccessToken": tok}

# ---------------------------------------------------------------- community: posts, comments, replies, likes

def opinion(uid, res_type, res_id):
    """1 like, 0 nothing (OpinionRequestBody); resType 1 post, 2 game, 3 comment, 4 reply."""
    return S.opinions.get(f"{uid}|{res_type}|{res_id}", 0) if uid else 0

def like_count(res_type, res_id):
    suffix = f"|{res_type}|{res_id}"
    return sum(1 for k, v in S.opinions.items() if v == 1 and k.endswith(suffix))

def tag_info(tid):
    t = S.tags.get(str(tid), {})
    return {"tagId": int(tid), "tagName": t.get("tagName"), "viewCount": t.get("viewCount", 0), "hot": t.get("hot", False)}

def game_card(m):
    """PostCardInfo of a game attached to a post (PostMediaResource sent on publish)."""
    gid = str(m.get("gameId") or m.get("resourceValue") or "")
    g = S.games.get(gid, {})
    return {"resourceType": m.get("resourceType", 1), "gameId": gid, "packageName": g.get("packageName", ""),
            "likeCount": like_count(2, gid), "player": play_count(gid), "gameAuthor": author(g)["name"] if g else None,
            "gameIcon": g.get("icon"), "gameLabelList": g.get("labels", []), "gameName": g.get("name"),
            "gameScore": score_of(gid)["avg"], "offset": None}

def comments_on(modules, cid):
    return [x for x in S.comments.values() if x["moduleContentId"] == str(cid) and x.get("moduleTypeCode") in modules]

OFFICIAL = {"isOfficial": False, "ootdPrivateSwitch": False}

def post_info(p, viewer):
    """CommunityFeedInfo and PostDetail (one dict serves both)."""
    u, pid = user_of(p["uid"]), p["postId"]
    cs = sorted(comments_on((1,), pid), key=lambda x: -x["commentTime"])
    return dict({k: p.get(k) or [] for k in ("mediaList", "communityTagList", "styleCardList", "plotCardList",
                                             "clothesCardList")}, **{
        "postId": pid, "likeCount": like_count(1, pid), "opinion": opinion(viewer, 1, pid), "commentCount": len(cs),
        "uid": p["uid"], "nickname": u.get("nickname"), "avatar": u.get("portrait"), "createTime": p["createTime"],
        "lastDiscussionTime": cs[0]["commentTime"] if cs else p["createTime"], "content": p.get("content"),
        "clickCount": p.get("clickCount", 0), "tagList": [tag_info(t) for t in p.get("tagList") or []],
        "gameCardList": [game_card(m) for m in p.get("gameCardList") or []], "userStatus": None,
        "user": dict(OFFICIAL, ootdPrivateSwitch=u.get("switches", {}).get("ootdPrivateSwitch", False)),
        "top": p.get("top", False), "shareCount": p.get("shareCount", 0), "circleId": p.get("circleId"),
        "circleName": None, "title": p.get("title"), "followStatus": rel_has(viewer, "follow", p["uid"]),
        "localPublishing": False, "topCommentList": [dict(comment_brief(x, viewer), floor=i + 1) for i, x in enumerate(cs[:2])]})

def comment_brief(x, viewer):
    u = user_of(x["uid"])
    return {"commentId": x["commentId"], "uid": x["uid"], "likeCount": like_count(3, x["commentId"]),
            "content": x.get("content"), "commentTime": x["commentTime"], "opinion": opinion(viewer, 3, x["commentId"]),
            "nickname": u.get("nickname"), "avatar": u.get("portrait")}

def reply_info(r, viewer, author_uid=None):
    """PostReply and AppraiseReply"""
    u = user_of(r["uid"])
    return {"replyId": r["replyId"], "uid": r["uid"], "nickname": u.get("nickname"), "avatar": u.get("portrait"),
            "replyContentId": r.get("replyContentId"), "replyName": r.get("replyNickname"), "replyUid": r.get("replyUid"),
            "replyTime": r["replyTime"], "content": r.get("content"), "opinion": opinion(viewer, 4, r["replyId"]),
            "likeCount": like_count(4, r["replyId"]), "commentId": r["commentId"], "user": OFFICIAL,
            "mediaList": r.get("mediaList") or [], "tags": u.get("tags") or [], "userLabelInfo": None,
            "selfVisible": False, "isAuthorReply": r["uid"] == author_uid, "isSelfReply": r["uid"] == viewer}

def replies_of(cid):
    return sorted((r for r in S.replies.values() if r["commentId"] == cid), key=lambda r: r["replyTime"])

def content_author(x):
    """Owner of what a comment is on: a post (module 1), a game (2, 3) or a bot (5)."""
    cid = x["moduleContentId"]
    if x.get("moduleTypeCode") == 1:
        return S.posts.get(cid, {}).get("uid")
    return S.games.get(cid, {}).get("author") or S.bots.get(cid, {}).get("creator")

def comment_info(x, viewer, reply_size=0, floor=0):
    """PostComment and GameAppraiseData (one dict serves both)."""
    au, reps = content_author(x), replies_of(x["commentId"])
    return dict(comment_brief(x, viewer), **{
        "top": x.get("top", False), "user": OFFICIAL, "userLabelInfo": None, "mediaList": x.get("mediaList") or [],
        "replyCommonPage": {"total": len(reps), "dataList": [reply_info(r, viewer, au) for r in reps[:reply_size]],
                            "end": reply_size >= len(reps)},
        "authorReply": [reply_info(r, viewer, au) for r in reps if r["uid"] == au][:1], "collapse": False,
        "replyStatus": 0, "loading": False, "page": 0, "initAuthorReplyCount": 0, "score": str(x.get("score") or 0),
        "floor": str(floor), "position": floor, "isShow": True, "isMyReview": x["uid"] == viewer,
        "tags": user_of(x["uid"]).get("tags") or [], "temporaryDataList": [], "moreReplyClicked": False,
        "isSendEvent": False})

@api("/community/post/v1/save/return")
def publish_post(c):
    """PublishPostRequest -> PostPublishResult; a topic (communityTagList) is kept as a tag."""
    u = c.me
    need(c.get("content") or c.b.get("mediaList"), 400, "post is empty")
    pid = new_id()
    p = dict(c.b, postId=pid, uid=u["uuid"], createTime=now(), clickCount=0, shareCount=0)
    for t in p.get("communityTagList") or []:
        tid = str(t.get("resourceValue") or "")
        if not tid.isdigit():
            tid = t["resourceValue"] = str(int(hashlib.md5(str(t.get("tagName")).encode()).hexdigest()[:7], 16))
        S.tags.setdefault(tid, {"tagName": t.get("tagName"), "viewCount": 0})
    S.posts[pid] = p
    for _, f in rel_of(u["uuid"], "follow", False):
        notify(f, 3, "New post", f"{u.get('nickname')} published a post", u["uuid"], pid)
    return {"postId": pid, "tagList": [tag_info(t) for t in p.get("tagList") or []]}

def all_posts():
    return sorted(S.posts.values(), key=lambda p: (not p.get("top"), -p["createTime"]))

@api("/community/post/v1/query")
def tag_feed(c):
    """PostTagFeedRequest: the feed, newest first (orderType 2: most liked), of a tag when tagId is given."""
    tag, posts = c.get("tagId"), all_posts()
    if tag:
        posts = [p for p in posts if int(tag) in (p.get("tagList") or [])
                 or str(tag) in {str(t.get("resourceValue")) for t in p.get("communityTagList") or []}]
    if c.int("orderType") == 2:
        posts.sort(key=lambda p: -like_count(1, p["postId"]))
    return listing(c, posts, lambda p: post_info(p, c.uid))

api("/community/post/v1/user/query")(lambda c: listing(
    c, [p for p in all_posts() if p["uid"] == (c.get("otherUid") or c.uid)], lambda p: post_info(p, c.uid)))

def time_text(ms):
    """A time as text, as the app's feeds show a post's time (its time_format, MMM d, yyyy hh:mm a)."""
    t = time.localtime(ms / 1000)
    return time.strftime("%b ", t) + str(t.tm_mday) + time.strftime(", %Y %I:%M %p", t)

def circle_post(info):
    """PostList: a circle's post (post_info), whose times are text."""
    return dict(info, createTime=time_text(info["createTime"]), lastDiscussionTime=time_text(info["lastDiscussionTime"]))

@api("/community/post/v1/circle/query")
def circle_feed(c):
    """A game's circle: the posts published to it (circleId) or carrying its game card, newest first."""
    gid = str(c.get("gameId") or "")
    return listing(c, [p for p in all_posts() if str(p.get("circleId") or "") == gid
                       or gid in {str(m.get("gameId") or m.get("resourceValue")) for m in p.get("gameCardList") or []}],
                   lambda p: circle_post(post_info(p, c.uid)))

@api("/community/circle/v1/detail")
def circle_detail(c):
    """PostCircle: a circle is its game's (circleId is the game id)."""
    gid = str(c.get("circleId") or "")
    g = need(S.games.get(gid), 404, "circle not found")
    return {"androidGameId": gid, "androidGameName": g.get("name"), "backend": None, "bgUrl": g.get("banner"),
            "circleId": gid, "description": g.get("description"), "feedCount": len(
                [p for p in all_posts() if str(p.get("circleId") or "") == gid]), "icon": g.get("icon"), "id": gid,
            "name": g.get("name"), "newFeedCount": 0, "topPostList": []}

@api("/community/post/v1/detail/query")
def post_detail(c):
    p = need(S.posts.get(c.get("postId") or ""), 404, "post not found")
    p["clickCount"] = p.get("clickCount", 0) + 1
    return post_info(p, c.uid)

@api("/community/post/v1/circle/detail")
def circle_post_detail(c):
    return circle_post(post_detail(c))

@api("/community/post/v1/delete")
def delete_post(c):
    p = need(S.posts.get(c.get("postId") or ""), 404, "post not found")
    need(p["uid"] == c.me["uuid"], 403, "not your post")
    return ok(S.posts.pop(p["postId"]))

@api("/community/comment/v1/save", "/community/comment/v2/save", "forum/v1/comment/save")
def save_comment(c):
    """A comment on a post (moduleTypeCode 1) or a review of a game (2, 3, with score) or a bot (5)."""
    u, mod, cid = c.me, c.int("moduleTypeCode", default=1), str(c.get("moduleContentId", "resId", default=""))
    need(c.get("content"), 400, "comment is empty")
    need(mod != 1 or cid in S.posts, 404, "post not found")
    xid = new_id()
    S.comments[xid] = {"commentId": xid, "moduleTypeCode": mod, "moduleContentId": cid, "uid": u["uuid"],
                       "content": c.get("content"), "score": c.get("score"), "mediaList": c.b.get("mediaList"),
                       "commentTime": now(), "top": False}
    notify(content_author(S.comments[xid]), 1, "New comment", c.get("content"), u["uuid"], cid)
    return True if c.path.startswith("forum") else xid

def own_comment(c, by_author=False):
    x = need(S.comments.get(c.get("commentId") or ""), 404, "comment not found")
    need(c.me["uuid"] in ((x["uid"], content_author(x)) if by_author else (x["uid"],)), 403, "not your comment")
    return x

api("/community/comment/v2/update")(lambda c: ok(own_comment(c).update(
    content=c.get("content"), score=c.get("score", default=own_comment(c).get("score")))))

@api("/community/comment/v1/delete", "/community/comment/v2/delete")
def delete_comment(c):
    x = own_comment(c, True)
    for r in replies_of(x["commentId"]):
        S.replies.pop(r["replyId"])
    return ok(S.comments.pop(x["commentId"]))

@api("/community/comment/v1/top")
def top_comment(c):
    x = need(S.comments.get(c.get("commentId") or ""), 404, "comment not found")
    need(content_author(x) == c.me["uuid"], 403, "only the author can pin comments")
    x["top"] = c.flag("isTop", default=False)
    return x["commentId"]

@api("/community/comment/v1/query")
def query_comments(c):
    """PostCommentListRequestBody / RequestGameReviewsParam: queryType 1 hot first, else newest first."""
    mod = c.int("moduleTypeCode", default=1)
    items = comments_on((2, 3) if mod == 2 else (mod,), c.get("moduleContentId", default=""))
    if c.b.get("filterScore"):
        items = [x for x in items if int(x.get("score") or 0) in c.b["filterScore"]]
    hot, target = c.int("queryType") == 1, c.get("targetCommentId")
    items.sort(key=lambda x: (x["commentId"] != target, not x.get("top"),
                              -like_count(3, x["commentId"]) if hot else 0, -x["commentTime"]))
    start = (max(c.int("pageNum", default=1), 1) - 1) * c.size()
    n = iter(range(start + 1, start + 10 ** 6))
    return listing(c, items, lambda x: comment_info(x, c.uid, c.int("replySize"), next(n)), first=start == 0)

@api("/community/comment/v1/user/query")
def my_reviews(c):
    """FindAppraiseRequest -> DrabeRoResult: a user's reviews of one game."""
    uid = c.get("otherUid") or c.uid
    items = [x for x in comments_on((c.int("moduleTypeCode", default=2),), c.get("moduleContentId", default=""))
             if x["uid"] == uid]
    out = listing(c, items, lambda x: comment_info(x, c.uid), first=c.int("pageNum", default=1) <= 1)
    return dict(out, total=str(out["total"]))

@api("/community/reply/v1/save")
def save_reply(c):
    u, x = c.me, need(S.comments.get(c.get("commentId") or ""), 404, "comment not found")
    need(c.get("content"), 400, "reply is empty")
    rid = new_id()
    S.replies[rid] = dict({k: c.get(k) for k in ("content", "replyUid", "replyNickname", "replyContentId")},
                          replyId=rid, commentId=x["commentId"], uid=u["uuid"], mediaList=c.b.get("mediaList"),
                          replyTime=now())
    notify(c.get("replyUid") or x["uid"], 1, "New reply", c.get("content"), u["uuid"], x["commentId"])
    return rid

@api("/community/reply/v1/query")
def query_replies(c):
    x, reps = S.comments.get(c.get("commentId") or ""), replies_of(c.get("commentId"))
    au = content_author(x) if x else None
    if c.get("lastReplyId") and not c.get("pageNum"):
        chunk, end = after(reps, "replyId", c.get("lastReplyId"), c.size())
        return {"dataList": [reply_info(r, c.uid, au) for r in chunk], "total": len(reps), "end": end}
    return listing(c, reps, lambda r: reply_info(r, c.uid, au))

@api("/community/reply/v1/delete")
def delete_reply(c):
    r = need(S.replies.get(c.get("replyId") or ""), 404, "reply not found")
    need(r["uid"] == c.me["uuid"], 403, "not your reply")
    return ok(S.replies.pop(r["replyId"]))

@api("/community/opinion/v1/save", "/community/v2/opinion/save")
def save_opinion(c):
    """OpinionRequestBody / AttentionRequest: like (1) or unlike (0) a post, game, comment or reply."""
    u, typ, rid, op = c.me, c.int("resType", default=1), str(c.get("resId", default="")), c.int("opinion")
    S.opinions[f"{u['uuid']}|{typ}|{rid}"] = op
    if op == 1 and typ == 1:
        notify(S.posts.get(rid, {}).get("uid"), 4, "New like", f"{u.get('nickname')} liked your post", u["uuid"], rid)
    return True

api("forum/v1/comment/query")(lambda c: sum(1 for x in S.comments.values() if x["moduleContentId"] == str(c.get("resId"))))

@api("/community/user/mute/query")
def mute_status(c):
    u = user_of(c.get("uid") or c.uid)
    m = u.get("mute") or {}
    return {"uid": u.get("uuid"), "startTime": m.get("startTime"), "endTime": m.get("endTime"),
            "isMuted": m.get("endTime", 0) > now()}

@api("/community/tag/v1/query", "/community/tag/v1/recommend")
def tag_list(c):
    tags = sorted(S.tags, key=lambda t: -S.tags[t].get("viewCount", 0))
    if c.get("tagIds", "tagId"):
        tags = [t for t in tags if t in str(c.get("tagIds", "tagId")).replace(" ", "").split(",")]
    return [tag_info(t) for t in (page(tags, c)[0] if c.get("pageNum") else tags)]

@api("/community/tag/v1/detail")
def tag_detail(c):
    tid = str(c.get("tagId"))
    t = need(S.tags.get(tid), 404, "topic not found")
    return {"follow": f"{c.uid}|{tid}" in S.topicFollows, "viewCount": t.get("viewCount", 0),
            "followCount": sum(1 for k in S.topicFollows if k.endswith("|" + tid)), "tagName": t.get("tagName"),
            "tagId": int(tid), "icon": t.get("icon"), "bgUrl": t.get("bgUrl")}

api("/community/tag/v1/follow")(lambda c: ok(S.topicFollows.update({f"{c.me['uuid']}|{c.get('tagId')}": now()})))
api("/community/tag/v1/unfollow")(lambda c: ok(S.topicFollows.pop(f"{c.me['uuid']}|{c.get('tagId')}", None)))
api("/community/tag/v1/my/follow")(lambda c: listing(
    c, [k.split("|")[1] for k in S.topicFollows if k.startswith(c.me["uuid"] + "|")], tag_info))
api("/community/block/query")(lambda c: [{"id": int(k), "name": v.get("tagName", "")} for k, v in S.tags.items()
                                         if v.get("block")])

@api("/data/pv/increment", "/data/pv/batch/increment")
def pv(c):
    """Views and shares: resType 8 topic view, 9 post share, 11/12 game share (AddPvRequest)."""
    typ = str(c.get("resType", default=""))
    for rid in [c.get("resId")] if c.get("resId") else c.b.get("resIds") or c.b.get("ids") or []:
        coll, field = (S.tags, "viewCount") if typ == "8" else (S.posts, "shareCount") if typ == "9" else (S.games, "shareCount")
        if str(rid) in coll:
            coll[str(rid)][field] = coll[str(rid)].get(field, 0) + 1
    return log(c, True)

@api("/rec/gpark/video/list")
def video_feed(c):
    vids = [p for p in all_posts() if any(m.get("resourceType") == 4 for m in p.get("mediaList") or [])]
    chunk, _, end = page(vids, c, num=("page",), size=("size",))
    return {"items": [post_info(p, c.uid) for p in chunk], "reqId": new_id(), "offset": c.int("page") + 1, "isEnd": end}

@api("data/detection/v2/text/check")
def text_check(c):
    """ReviewTextRiskResult: action 2 (blocked) when the text holds a word of the blockedWords collection."""
    hits = [w for w in S.blockedWords if w.lower() in str(c.get("content", default="")).lower()]
    return {"action": 2 if hits else 0, "taskId": new_id(), "hits": hits}

@api("/encrypt/data/check/create/job")
def image_check(c):
    jid = new_id()
    S.records[jid] = {"path": c.path, "uid": c.uid, "time": now(), "body": c.b}
    return {"jobId": jid}

api("/encrypt/data/check/result/query")(lambda c: {"result": bool(need(S.records.get(c.get("jobId") or ""), 404,
                                                                         "job not found")), "items": []})

# ---------------------------------------------------------------- friends (friend/v1 and buddy/v2 alike)

@api("/friend/v1/list/query", "buddy/v2/listing")
def friend_list(c):
    return listing(c, friends_of(c.me["uuid"]), lambda f: friend_info(c.uid, f), paging=True)

@api("friend/v1/ask/list/query", "buddy/v2/apply/list")
def friend_asks(c):
    """Requests sent to me; status 0 waiting, 1 agreed, 2 refused."""
    asks = sorted((a for a in S.asks.values() if a["to"] == c.me["uuid"]), key=lambda a: -a["time"])
    return listing(c, asks, lambda a: dict(friend_info(c.uid, a["from"]), status=a["status"],
                                           **{k: a.get(k) for k in ("gamePackageName", "reason", "tagType")}), paging=True)

api("/friend/v1/ask/unread/count/query", "buddy/v2/apply/unread/count")(lambda c: sum(
    1 for a in S.asks.values() if a["to"] == c.me["uuid"] and not a.get("read")))
api("/friend/v1/ask/unread/count/clear", "buddy/v2/apply/unread/clean")(lambda c: ok(
    [a.update(read=True) for a in S.asks.values() if a["to"] == c.me["uuid"]]))

@api("friend/v1/add", "buddy/v2/increase")
def friend_add(c):
    """Sends a friend request; if the other had asked me already, we become friends."""
    me, other = c.me["uuid"], c.get("friendId")
    need(other in S.users and other != me, 404, "user not found")
    need(not are_friends(me, other), 409, "already friends")
    back = S.asks.get(f"{other}|{me}")
    if back and back["status"] == 0:
        back["status"], S.friends[friend_key(me, other)] = 1, now()
        return True
    S.asks[f"{me}|{other}"] = dict({k: c.get(k) for k in ("reason", "gamePackageName", "tagType")},
                                   **{"from": me, "to": other, "status": 0, "time": now(), "read": False})
    notify(other, 5, "Friend request", c.get("reason") or "", me)
    return True

def answer_ask(c, status):
    a = need(S.asks.get(f"{c.get('friendId')}|{c.me['uuid']}"), 404, "no such friend request")
    a["status"] = status
    if status == 1:
        S.friends[friend_key(c.uid, c.get("friendId"))] = now()
    return True

api("friend/v1/ask/apply", "buddy/v2/apply/ask")(lambda c: answer_ask(c, 1))
api("friend/v1/ask/deny", "buddy/v2/apply/refuse")(lambda c: answer_ask(c, 2))
api("friend/v1/remark/add", "buddy/v2/notes/modify")(lambda c: ok(S.remarks.update(
    {f"{c.me['uuid']}|{c.get('friendId')}": c.get("remark", default="")})))

@api("friend/v1/delete", "buddy/v2/remove")
def friend_delete(c):
    me, other = c.me["uuid"], c.get("friendId")
    need(are_friends(me, other), 404, "not friends")
    for k in (f"{me}|{other}", f"{other}|{me}"):
        S.asks.pop(k, None)
    return ok(S.friends.pop(friend_key(me, other)))

api("buddy/v2/info/detail")(lambda c: friend_info(c.me["uuid"], need(c.get("friendId") in S.users and c.get("friendId"),
                                                                      404, "user not found")))
api("/buddy/v2/guest/list")(lambda c: listing(c, friends_of(c.get("uid")), lambda f: {
    "uid": f, "userNumber": user_of(f).get("userNumber"), "packageName": None, "nickname": user_of(f).get("nickname"),
    "portrait": user_of(f).get("portrait"), "relation": relation_bits(c.uid, f)}))

def share_result(s):
    """FriendShareResult / CommonShareResult"""
    u = user_of(s["uid"])
    return {"content": {"portrait": u.get("portrait"), "headImage": u.get("portrait"), "nickname": u.get("nickname"),
                        "uid": s["uid"], "wholeBodyImage": u.get("wholeBodyImage")}, "icon": u.get("portrait"),
            "jumpUrl": f"https://gpark.fun/?action=friendShare&shareId={s['shareId']}", "shareId": s["shareId"],
            "subtitle": None, "title": u.get("nickname"), "shareScene": s.get("shareScene"),
            "shareUser": {"uuid": s["uid"], "nickname": u.get("nickname"), "portrait": u.get("portrait")}}

@api("/friend/v1/share/add/create", "buddy/v2/share/build", "/share/v1/create")
def share_create(c):
    sid = new_id()
    S.shares[sid] = {"shareId": sid, "uid": c.me["uuid"], "shareChannel": c.get("shareChannel"), "time": now(),
                     "shareScene": c.get("shareScene"), "additional": c.b.get("additional")}
    return share_result(S.shares[sid])

@api("/friend/v1/share/add/query", "buddy/v2/share/get")
def share_query(c):
    s = S.shares.get(c.get("shareId") or "")
    return share_result(s) if s else share_create(c) if c.get("shareChannel") else need(None, 404, "share not found")

@api("/data/relay/v2/query")
def relay(c):
    s = S.shares.get(c.get("uniqId") or "")
    return s and {"shareId": s["shareId"], "uniqueId": s["shareId"], "scheme": None,
                  "extras": json.dumps(s.get("additional"))}

# ---------------------------------------------------------------- games, home lists, creators, search

def play_count(gid):
    return sum(1 for p in S.plays.values() if p["gameId"] == gid)

def score_of(gid):
    """GameScoreResult from the scores of the game's reviews."""
    rs = [int(x["score"]) for x in S.comments.values() if x["moduleContentId"] == str(gid) and x.get("score")]
    return {"gameId": int(gid) if str(gid).isdigit() else 0, "avg": round(sum(rs) / len(rs), 1) if rs else 0.0,
            "commentCount": len(rs), "ratingData": {str(i): rs.count(i) for i in range(1, 6)}}

def sns(gid):
    likes, plays = like_count(2, gid), play_count(gid)
    return {"pc": plays, "lc": likes, "lcr": round(likes / plays, 2) if plays else None}

def games(ugc=None):
    """Stored games, most played first, then newest."""
    gs = [g for g in S.games.values() if ugc is None or bool(g.get("ugc")) == ugc]
    return sorted(gs, key=lambda g: (-play_count(g["id"]), -g.get("releaseTime", g.get("createTime", 0))))

def find_game(key):
    key = str(key or "")
    return S.games.get(key) or next((g for g in S.games.values() if key in (g.get("code"), g.get("packageName"))), None)

def need_game(key):
    return need(find_game(key), 404, "game not found")

def author(g):
    u = user_of(g.get("author"))
    name = g.get("authorName") or u.get("nickname")
    return {"id": g.get("author"), "uuid": g.get("author"), "name": name, "nickname": name,
            "avatar": g.get("authorIcon") or u.get("portrait"), "tags": u.get("tags") or []}

def game_detail(g):
    """GameDetailEntity"""
    return dict({k: g.get(k) for k in ("description", "startupExtension", "updateDescription", "extend")}, **{
        "id": g["id"], "name": g.get("name", ""), "icon": g.get("icon", ""), "type": g.get("type", 1),
        "images": g.get("images") or [], "videos": g.get("videos") or [], "author": author(g), "sns": sns(g["id"]),
        "resource": dict({"url": None, "resourceType": 0, "size": 0, "fingerprint": "", "upgradeStrategy": 0,
                          "upgradeInstallType": 0, "editorVersion": None, "packageName": g.get("packageName")},
                         **g.get("resource", {})),
        "gameTags": g.get("gameTags") or [], "shareCount": g.get("shareCount", 0), "hasCommunity": True,
        "createTime": g.get("createTime", 0), "releaseTime": g.get("releaseTime", 0), "labelInfo": None,
        "canPlay": 1, "mwTip": None, "pkg": g.get("packageName")})

def choice_game(g, viewer=None):
    """ChoiceGameInfo (home cards and recommendations)"""
    a, gid, score = author(g), g["id"], score_of(g["id"])["avg"]
    return {"code": g.get("code") or gid, "displayName": g.get("name"), "title": g.get("name"),
            "description": g.get("description"), "iconUrl": g.get("icon"), "imageUrl": g.get("banner") or g.get("icon"),
            "packageName": g.get("packageName"), "rating": score, "rate": score, "score": score, "uid": a["id"],
            "nickname": a["name"], "avatar": a["avatar"], "type": 2 if g.get("ugc") else 1, "tagList": g.get("labels", []),
            "playingCount": sum(1 for p in S.plays.values() if p["gameId"] == gid and p.get("playing")),
            "startupExtension": g.get("startupExtension"), "likeCount": like_count(2, gid),
            "playCountTotal": play_count(gid), "playCount": play_count(gid), "sortNum": 0, "gcMode": None,
            "isNewGame": now() - g.get("releaseTime", 0) < 7 * DAY_MS, "ignoreThis": False,
            "playedFriendCount": sum(1 for f in friends_of(viewer) if f"{f}|{gid}" in S.plays)}

def ugc_game(g, viewer=None):
    """UgcGameInfo.Games, CreatorUgcGame and LabelCreatorUgcGame"""
    a = author(g)
    return {"id": g["id"], "packageName": g.get("packageName", ""), "ugcGameName": g.get("name"), "banner": g.get("banner"),
            "userName": a["name"], "userIcon": a["avatar"], "loveQuantity": like_count(2, g["id"]),
            "likeIt": opinion(viewer, 2, g["id"]) == 1, "gameCode": g.get("code") or g["id"],
            "gameSpTags": g.get("gameTags"), "gameTagList": g.get("tagList"), "extra": None, "orderId": g["id"],
            "releaseTime": g.get("releaseTime", 0), "pvCount": play_count(g["id"]), "gameType": "1" if g.get("ugc") else "2",
            "topOn": g.get("topOn", False), "realGameCode": g.get("code"), "gameShowTag": 0, "isNewGame": False,
            "localColumnType": 0}

@api("/ugc/content/v2/ts/detailPage/query")
def ugc_detail(c):
    """UgcDetailInfo"""
    g, viewer = need_game(c.get("ugid", "gameId", "id")), c.uid
    g["pv"], a = g.get("pv", 0) + 1, author(g)
    return {"id": g["id"], "packageName": g.get("packageName"), "ugcGameName": g.get("name"),
            "gameCode": g.get("code") or g["id"], "banner": g.get("banner"), "ugcGameDesc": g.get("description"),
            "userName": a["name"], "userUuid": a["id"], "userIcon": a["avatar"],
            "userReleaseCount": sum(1 for x in S.games.values() if a["id"] and x.get("author") == a["id"]),
            "followUser": rel_has(viewer, "follow", a["id"]), "loveQuantity": like_count(2, g["id"]),
            "likeIt": opinion(viewer, 2, g["id"]) == 1, "disLoveQuantity": 0, "disLikeIt": False,
            "pageView": g["pv"], "parentIcon": None, "updateTime": g.get("updateTime", g.get("releaseTime", 0)),
            "gameCirclePostCount": 0, "hasGameCircle": False, "backdropImg": g.get("banner"),
            "portraits": [user_of(p["uid"]).get("portrait") for p in S.plays.values() if p["gameId"] == g["id"]][:5],
            "userTags": user_of(a["id"]).get("tags") or [], "mwTip": None, "shareCount": g.get("shareCount", 0),
            "createTime": g.get("createTime", 0), "realGameCode": g.get("code"), "labelInfo": None}

api("/repository/v3/game/info")(lambda c: game_detail(need_game(c.get("id"))))
api("/game/v2/simple/info")(lambda c: (lambda g: {
    "code": g.get("code") or g["id"], "packageName": g.get("packageName"), "tags": g.get("gameTags"),
    "type": g.get("type", 1), "displayName": g.get("name")})(need_game(c.get("gameCode"))))
api("game/v2/mw/detail")(lambda c: (lambda g: {
    "gameCode": g.get("code") or g["id"], "displayName": g.get("name", ""), "expand": g.get("expand", ""),
    "packageName": g.get("packageName", ""), "gameTags": g.get("gameTags") or []})(need_game(c.get("gameCode"))))
api("/discuss/v1/game/love/query")(lambda c: sns(need_game(c.get("gameId"))["id"]))
api("/community/score/v1/query")(lambda c: score_of(c.get("resId")))

@api("love/v2/do")
def game_love(c):
    g = need_game(c.get("gameId", "resId", "ugid", "id"))
    S.opinions[f"{c.me['uuid']}|2|{g['id']}"] = 1 if c.flag("positive", "like", "love") else 0
    return "ok"

api("/scene/gsom/love", "/scene/gsom/dislove")(lambda c: ok(S.opinions.update(
    {f"{c.me['uuid']}|scene|{c.get('sceneId', 'gameId', default='')}": 1 if c.path.endswith("/love") else 0})))

@api("/repository/v3/codes")
def games_by_codes(c):
    gs = [g for g in map(find_game, c.b if isinstance(c.b, list) else []) if g]
    return [{"code": g.get("code") or g["id"], "gameId": g["id"], "icon": g.get("icon"), "name": g.get("name"),
             "packageName": g.get("packageName", ""), "cover": g.get("banner"), "gameAuthor": author(g),
             "playingCount": play_count(g["id"]), "score": score_of(g["id"])["avg"], "gameType": g.get("type", 1)}
            for g in gs]

api("/repository/v3/home/index")(lambda c: [{
    "id": g["id"], "name": g.get("name", ""), "icon": g.get("icon", ""), "packageName": g.get("packageName"),
    "sns": sns(g["id"]), "startupExtension": g.get("startupExtension"), "squareIcon": g.get("icon"),
    "type": g.get("type", 1)} for g in after(games(), "id", c.get("sinceId"), c.size())[0]])

def card_info(card, viewer):
    """ChoiceCardInfo of a stored card {cardId, cardName, cardType, contentType, gameIds, sort}."""
    gs = [choice_game(g, viewer) for g in map(find_game, card.get("gameIds") or []) if g]
    kind = card.get("contentType")
    return {"cardId": int(card.get("cardId", 0)), "cardName": card.get("cardName"), "cardType": card.get("cardType", 1),
            "recommend": gs[0] if gs and card.get("cardType") == 2 else None, "gameList": gs, "contentType": kind,
            "roomList": [room_info(r) for r in S.rooms.values()] if kind == 5 else None,
            "aiBotList": {"title": None, "dataList": [bot_info(b, viewer) for b in S.bots.values()]} if kind == 6 else None}

@api("/omnibus/v1/card/page")
def choice_cards(c):
    cards = sorted(S.cards.values(), key=lambda x: x.get("sort", 0))
    return {"group": 0, "dataList": [card_info(x, c.uid) for x in cards], "total": len(cards), "end": True}

@api("/omnibus/v1/card/content/scroll/query")
def card_content(c):
    """A card's games; with no card id, every UGC game (the list of all player-made games)."""
    card = {"gameIds": [g["id"] for g in games(True)]} if not c.get("cardId") else \
        need(S.cards.get(str(c.get("cardId"))), 404, "card not found")
    gs = [g for g in map(find_game, card.get("gameIds") or []) if g]
    # The app sends -1 for the first page and then the last game's offset: each game's offset is where the next page starts.
    off, size = max(c.int("offset"), 0), c.size()
    chunk, end = gs[off:off + size], off + size >= len(gs)
    return {"dataList": [dict(choice_game(g, c.uid), offset=off + i + 1) for i, g in enumerate(chunk)], "end": end, "total": len(gs)}

@api("/omnibus/v1/rec/scroll/query", "/rec/gpark/feed/list")
def recommend(c):
    """Recommend: every stored game, most played first, paged by offset."""
    gs = games()
    chunk, off, _, end = offset_page(c, gs)
    return {"total": len(gs), "dataList": [dict(choice_game(g, c.uid), offset=off + i) for i, g in enumerate(chunk)],
            "offset": off + len(chunk), "end": end, "group": 0, "request_id": new_id()}

@api("rec/gpark/v2/feed/list")
def home_recommend(c):
    g = (games() or [None])[0]
    return g and {"isGame": True, "isVideo": False, "isLivingRoom": False, "isSelected": False, "videoHomePic": "",
                  "videoPostId": "", "title": g.get("name"), "roomType": "", "roomName": "", "roomId": "",
                  "joinCount": "0", "joinList": [], "roomAvatarName": "", "roomAvatarUrl": "",
                  "iconUrl": g.get("icon", ""), "style": "", "tag": ""}

@api("/rec/gpark/feed/ugc/list", "/rec/gpark/feed/ugc/list/tag")
def recommend_ugc(c):
    gs = [g for g in games(True) if not c.get("tag") or str(c.get("tag")) in map(str, g.get("gameTags") or [])]
    chunk, off, size, end = offset_page(c, gs)
    return {"dataList": [ugc_game(g, c.uid) for g in chunk], "end": end, "pageSize": size, "total": len(gs),
            "offset": off + size}

api("/rec/gpark/tag/all/query")(lambda c: [{"tagId": int(k), "icon": v.get("icon"), "name": v.get("tagName"),
                                            "localSelected": False} for k, v in S.tags.items() if v.get("ugcLabel")])

def creators():
    return sorted({g["author"] for g in S.games.values() if g.get("ugc") and g.get("author") in S.users})

def creator_info(uid, viewer):
    """KolCreatorInfo"""
    u = user_of(uid)
    return {"uuid": uid, "nickname": u.get("nickname"), "avatar": u.get("portrait"),
            "online": now() - u.get("lastSeen", 0) < 300000, "followUser": rel_has(viewer, "follow", uid),
            "sinceId": uid, "releaseCount": sum(1 for g in S.games.values() if g.get("author") == uid)}

@api("/ugc/content/v2/ts/creator/user/star/list", "/ugc/content/v2/ts/creator/user/list")
def creator_list(c):
    chunk, _, end = page(creators(), c)
    return {"userList": [creator_info(u, c.uid) for u in chunk], "end": end}

@api("/ugc/content/v2/ts/creator/homePage")
def creator_home(c):
    """CreatorFrameResult; the featured creators' labels are those put in creatorTypes ({"tagId", "title", "icon"})."""
    follows = [u for _, u in rel_of(c.uid, "follow")]
    return {"followUserList": [creator_info(u, c.uid) for u in follows if u in creators()],
            "followGames": [ugc_game(g, c.uid) for g in games(True) if g.get("author") in follows][:10],
            "starUserInfo": {"userInfoList": [creator_info(u, c.uid) for u in creators()], "end": True},
            "starCreatorTypeList": [{"tagId": int(t.get("tagId", 0)), "title": t.get("title"), "icon": t.get("icon"),
                                     "localSelected": False} for t in S.creatorTypes.values()]}

@api("/ugc/content/v2/ts/creator/followGame/list")
def followed_ugc(c):
    follows = {u for _, u in rel_of(c.me["uuid"], "follow")}
    chunk, _, end = page([g for g in games(True) if g.get("author") in follows], c)
    return {"followGames": [ugc_game(g, c.uid) for g in chunk], "end": end}

api("/ugc/content/v2/ts/creator/status/query")(lambda c: {
    "ugcCreatorStatus": int(any(g.get("author") == c.me["uuid"] for g in S.games.values())),
    "postCreatorStatus": int(any(p["uid"] == c.uid for p in S.posts.values()))})

def ugc_list(c, gs):
    """UgcGameInfo of some games, pinned first, paged by the id of the last one seen."""
    gs = sorted(gs, key=lambda g: (not g.get("topOn"), -g.get("releaseTime", 0)))
    chunk, end = after(gs, "id", c.get("ugcSinceId", "orderId", "sinceId"), c.size())
    return {"games": [ugc_game(g, c.uid) for g in chunk], "end": end, "releaseCount": len(gs)}

@api("/ugc/content/v2/ts/my/like/query")
def liked_ugc(c):
    """UgcGameInfo of the UGC games the user likes (love/v2/do), page by page."""
    gs = [g for g in S.games.values() if g.get("ugc") and opinion(c.me["uuid"], 2, g["id"]) == 1]
    chunk, total, end = page(gs, c)
    return {"games": [ugc_game(g, c.uid) for g in chunk], "end": end, "releaseCount": total}

def mine(uid, kw=""):
    return [g for g in S.games.values() if g.get("author") == uid and kw.lower() in g.get("name", "").lower()]

api("/ugc/content/v2/ts/my/released/queryV3")(lambda c: ugc_list(c, mine(c.get("userUuid") or c.me["uuid"])))
api("ugc/content/v2/ts/my/released/search", "ugc/content/v2/ts/my/released/search/new")(lambda c: ugc_list(
    c, mine(c.me["uuid"], str(c.get("keyword", "searchKey", default="")))))
api("/ugc/content/v2/ts/game/query/byIds")(lambda c: ugc_list(c, [g for g in map(
    find_game, c.b.get("ids") or c.b.get("gameIds") or c.b.get("ugids") or []) if g]))
api("/ugc/content/v2/ts/self/voice/room/query")(lambda c: ugc_list(c, [g for g in mine(c.me["uuid"]) if g.get("voiceRoom")]))
api("/ugc/content/v2/ts/voice/room/gameCode/query")(lambda c: {
    "gameCodes": [g.get("code") or g["id"] for g in S.games.values() if g.get("voiceRoom")]})

def my_game(c):
    g = need_game(c.get("gameId", "ugid", "id"))
    return need(g.get("author") == c.me["uuid"] and g, 403, "not your game")

api("/ugc/content/v2/ts/my/released/topOn", "/developer-web/developer/game/top")(lambda c: ok(my_game(c).update(
    topOn=c.flag("topOn", "isTop"))))
api("ugc/content/v2/audit/remove")(lambda c: ok(S.games.pop(my_game(c)["id"])))
api("/ugc/content/v2/user/visit")(lambda c: (lambda g: g and g.update(pv=g.get("pv", 0) + 1) or "ok")(
    find_game(c.get("gameId", "ugid", "id"))))
api("ugc/content/v2/ts/my/build/status/list")(lambda c: {"list": [dict({"fileId": f}, **S.projects.get(f, {}))
                                                                  for f in c.b.get("fileIds") or c.b.get("ids") or []]})

@api("/player/game/v2/game/begin", "/player/game/v2/game/stop", "/player/game/v2/beat/submit")
def play(c):
    """Play records: begin, heartbeat (beat) and stop; they feed recent games, play counts and friend status."""
    uid, gid = c.me["uuid"], str(c.get("gameId", default=""))
    p = S.plays.setdefault(f"{uid}|{gid}", {"uid": uid, "gameId": gid, "duration": 0, "count": 0, "lastPlayTime": 0})
    if c.path.endswith("begin"):
        p.update(playing=True, begin=now(), lastPlayTime=now(), count=p["count"] + 1)
    elif p.get("playing"):
        p.update(duration=p["duration"] + now() - p.get("begin", now()), begin=now(), lastPlayTime=now(),
                 playing=not c.path.endswith("stop"))
    return "ok"

@api("/gamer/v2/games/myself")
def recent_games(c):
    """RecentPlayList of GameEntity"""
    plays = sorted((p for p in S.plays.values() if p["uid"] == (c.get("uuid") or c.me["uuid"])),
                   key=lambda p: -p["lastPlayTime"])

    def entity(p):
        g = S.games.get(p["gameId"], {})
        return {"gameId": p["gameId"], "name": g.get("name"), "packageName": g.get("packageName"), "appDownCount": 0,
                "briefIntro": g.get("description"), "deleteTime": 0, "duration": p["duration"], "fileSize": 0,
                "iconUrl": g.get("icon"), "lastPlayTime": p["lastPlayTime"], "likeCount": like_count(2, p["gameId"]),
                "serverTime": now(), "type": g.get("type", 1), "gameScore": score_of(p["gameId"])["avg"],
                "developerNickname": author(g)["name"] if g else None}
    return listing(c, plays, entity, paging=True)

@api("common/search/v1/query/by/keyword", "common/search/v1/association/query", "common/search/v1/query/by/association")
def search(c):
    """SearchGameApiResult: stored games whose name or description holds the keyword."""
    kw = str(c.get("keyword", "keyWord", "query", default="")).lower()
    gs = [g for g in games() if kw and (kw in g.get("name", "").lower() or kw in (g.get("description") or "").lower())]
    # Scroll paging by lastOrderNum; without it, pages by pageNum (from 1).
    off = c.int("lastOrderNum") if c.get("lastOrderNum") is not None else max(c.int("pageNum", default=1) - 1, 0) * c.size()
    chunk = gs[off:off + c.size()]

    def item(g):
        a = author(g)
        sg = {"gameCode": g.get("code") or g["id"], "packageName": g.get("packageName"), "iconUrl": g.get("icon"),
              "gameName": g.get("name"), "iconId": None, "description": g.get("description"), "tagsHighLight": None,
              "authorId": a["id"], "authorName": a["name"], "ugid": g["id"], "likeCount": like_count(2, g["id"]),
              "pvCount": play_count(g["id"]), "banner": g.get("banner"), "userName": a["name"]}
        return {"contentType": 2 if g.get("ugc") else 1, "contentId": g["id"], "id": g["id"], "post": None,
                "pgc": None if g.get("ugc") else sg, "ugc": sg if g.get("ugc") else None, "keyword": g.get("name")}
    return {"end": off + len(chunk) >= len(gs), "lastOrderNum": off + len(chunk), "list": [item(g) for g in chunk]}

record_only(None, "common/search/v1/query/client/report")
api("common/search/v1/tab/list")(lambda c: [dict({"contentTypes": None, "filterCondition": None}, **t)
                                          for _, t in sorted(S.searchTabs.items())])
api("/game/v1/common/config")(lambda c: S.config.get("ugcGameConfig"))
api("/version/v3/validate")(lambda c: S.update.get("info"))

def ttai_of(i):
    v = S.ttai.get(str(i))
    return v and {"id": int(i), "dataType": v.get("dataType", 0), "value": v.get("value", "")}

api("tt/v2/resource/get")(lambda c: ttai_of(c.get("resourceId")))
api("tt/v2/resource/list")(lambda c: [ttai_of(i) for i in str(c.get("ids", default="")).split(",") if i in S.ttai])

@api("/community/game/card/v1/query")
def game_cards(c):
    kw = str(c.get("keyword", "searchKey", default="")).lower()
    gs = [g for g in games() if kw in g.get("name", "").lower()]
    if c.int("gameCardType") == 4:  # IDevelopedPostCardRequest: the user's own games
        gs = [g for g in gs if g.get("author") == c.me["uuid"]]
    return listing(c, gs, lambda g: game_card({"resourceType": 1, "gameId": g["id"]}), orderId=None)

@api("/metaverse/user/resource/userStyle/getStyleList", "/metaverse/user/resource/userStyle/getOtherStyleList")
def style_list(c):
    uid = c.get("uuid", "otherUuid", "targetUuid") or c.me["uuid"]
    st = [s for s in S.styles.values() if s.get("uuid") == uid]
    b = c.int("beginIndex")
    return {"styleViewList": [{"style": dict(s, likeNumber=like_count("style", s["styleId"])),
                               "customInfo": {"likeState": 1 if opinion(c.uid, "style", s["styleId"]) == 1 else 0}}
                              for s in st[b:b + c.size("length", "size")]]}

api("/metaverse/user/resource/userStyle/likeStyle")(lambda c: {"status": ok(S.opinions.update(
    {f"{c.me['uuid']}|style|{c.get('styleId')}": 1 if c.flag("isLike") else 0}))})
api("/metaverse/user/resource/userStyle/deleteStyle")(lambda c: {"status": bool(
    S.styles.get(str(c.get("styleId")), {}).get("uuid") == c.me["uuid"] and S.styles.pop(str(c.get("styleId"))))})

# ---------------------------------------------------------------- outfits (UGC designs)

def design(d, viewer):
    """UgcDesignFeed and UgcDesignDetail"""
    u, fid = user_of(d.get("uuid")), d["feedId"]
    return {"cover": d.get("cover"), "feedId": fid, "feedType": d.get("feedType", 1), "title": d.get("title"),
            "isFavorite": opinion(viewer, "design", fid) == 1, "favorites": like_count("design", fid),
            "popularity": d.get("views", 0), "sales": len(d.get("owners", [])), "userIcon": u.get("portrait"),
            "userName": u.get("nickname"), "uuid": d.get("uuid"), "views": d.get("views", 0),
            "createTime": d.get("createTime", 0), "itemId": d.get("itemId"), "isOwned": viewer in d.get("owners", []),
            "comment": d.get("comment"), "followStatus": relation_bits(viewer, d.get("uuid")),
            "published": d.get("published", True)}

def need_design(c, own=False):
    d = need(S.designs.get(c.get("feedId") or ""), 404, "design not found")
    return need(not own or d.get("uuid") == c.me["uuid"], 403, "not your design") and d

@api("/metaverse/item/ugc/feed/getFeedList")
def design_feed(c):
    ds = sorted(S.designs.values(), key=lambda d: -d.get("views" if c.int("sortType") == 1 else "createTime", 0))
    chunk, total, end = page(ds, c)
    return {"cacheKey": None, "isLastPage": end, "pageNumber": c.int("pageNumber", default=1), "pageSize": len(chunk),
            "totalCount": total, "data": [design(d, c.uid) for d in chunk]}

api("/metaverse/item/ugc/feed/getFeedInfo")(lambda c: (lambda d: d.update(views=d.get("views", 0) + 1) or design(d, c.uid))(
    need_design(c)))
api("/metaverse/item/ugc/favorite")(lambda c: (lambda d: S.opinions.update(
    {f"{c.me['uuid']}|design|{d['feedId']}": 1 if c.flag("positive") else 0}) or like_count("design", d["feedId"]))(
    need_design(c)))
api("/metaverse/item/ugc/edit")(lambda c: ok(need_design(c, True).update(
    title=c.get("title", default=need_design(c).get("title")), comment=c.get("comment", default=need_design(c).get("comment")))))
api("/metaverse/item/ugc/delete")(lambda c: S.designs.pop(need_design(c, True)["feedId"]) and "ok")

@api("/metaverse/item/ugc/purchase")
def design_purchase(c):
    for fid in str(c.get("feedIds", default="")).split(","):
        if fid in S.designs and c.me["uuid"] not in S.designs[fid].setdefault("owners", []):
            S.designs[fid]["owners"].append(c.uid)
    return "ok"

api("/metaverse/item/ugc/userProfile/getUserProfileTagTypes")(lambda c: [
    {"code": int(k), "msg": v} for k, v in (S.config.get("designTags") or {}).items()])

@api("/metaverse/item/ugc/userProfile/getUserProfileUgcItems")
def design_profile(c):
    uid, tag = c.get("targetUuid"), c.int("tag")
    ds = [d for d in S.designs.values() if uid in [d.get("uuid")] + d.get("owners", []) and tag in (0, d.get("tagType"))]
    chunk, _, end = page(ds, c)
    return {"isLastPage": end, "data": [{"itemId": d.get("itemId") or d["feedId"], "iconUrl": d.get("cover")} for d in chunk]}

api("/metaverse/item/ugc/userProfile/getUserCurrentDressing")(lambda c: user_of(c.get("targetUuid")).get(
    "appearance", {}).get("clothes") or [])

# ---------------------------------------------------------------- AI bots

def bot_info(b, viewer):
    """BotInfo"""
    bid = b["botId"]
    return dict({k: b.get(k) for k in ("name", "cover", "description", "icon", "chatImage", "greeting",
                                       "dialogueExample", "tagIdList", "prologue", "filedAuditMap")},
                botId=bid, id=bid, gender=b.get("gender", 0), status=1, createTime=b["createTime"],
                followerCount=len(rel_of(bid, "AiBot", False)), tagInfoList=bot_tags(b),
                messageCount=sum(r.get("count", 0) for r in S.botRecords.values() if r["botId"] == bid),
                creatorName=user_of(b.get("creator")).get("nickname"), followBot=rel_has(viewer, "AiBot", bid))

def bot_tags(b):
    """The bot's tags (tagIdList, as sent) as the bot label config (TTai 2016) names them."""
    try:
        labels = json.loads((S.ttai.get("2016") or {}).get("value") or "[]")
    except ValueError:
        labels = []
    ids = [str(i) for i in b.get("tagIdList") or []]
    return [dict(tagId=t.get("tagId"), tagName=t.get("tagName"), icon=t.get("icon")) for t in labels
            if isinstance(t, dict) and str(t.get("tagId")) in ids]

def need_bot(c):
    return need(S.bots.get(c.get("botId", "id", "aiBotId", "bot_id") or ""), 404, "bot not found")

@api("/aibot/info/create")
def create_bot(c):
    """BotInfoCreate -> BotInfo"""
    u, bid = c.me, new_id()
    need(c.get("name"), 400, "name is required")
    S.bots[bid] = dict(c.b, botId=bid, creator=u["uuid"], createTime=now())
    return bot_info(S.bots[bid], u["uuid"])

api("/aibot/info/detail/query")(lambda c: bot_info(need_bot(c), c.uid))

@api("/aibot/info/simple/query")
def bot_list(c):
    """AiBotListResult: newest first; of one creator (creator/uuid) or some ids (botIds) when given."""
    bots, who, ids = sorted(S.bots.values(), key=lambda b: -b["createTime"]), c.get("creator", "uuid", "otherUuid"), c.get("botIds")
    bots = [b for b in bots if (not who or b.get("creator") == who) and (not ids or b["botId"] in str(ids).split(","))]
    out = listing(c, bots, lambda b: bot_info(b, c.uid))
    return {"dataList": out["dataList"], "total": out["total"]}

@api("/aibot/info/follow/query")
def bot_follows(c):
    """AiBotFollowResult: bots a user follows; scrollId is the time of the last row seen."""
    scroll = c.int("scrollId")
    rows = [r for r in rel_of(c.get("otherUuid") or c.me["uuid"], "AiBot") if not scroll or r[0] < scroll]
    chunk = [r for r in rows if r[1] in S.bots][:c.size("size")]
    return {"dataList": [bot_info(S.bots[b], c.uid) for _, b in chunk], "total": len(rows),
            "scrollId": str(chunk[-1][0]) if chunk else ""}

@api("/aibot/info/used/record/modify")
def bot_used(c):
    """Records a chat with a bot; the conversation list (used/record/query) reads these."""
    b, uid = need_bot(c), c.me["uuid"]
    r = S.botRecords.setdefault(f"{uid}|{b['botId']}", {"uid": uid, "botId": b["botId"], "count": 0})
    return ok(r.update(lastUsedTime=now(), count=r["count"] + 1,
                       extraConfig=c.get("extraConfig", default=r.get("extraConfig", ""))))

api("/aibot/info/used/record/delete")(lambda c: ok(S.botRecords.pop(f"{c.me['uuid']}|{c.get('botId', 'id')}", None)))

@api("/aibot/info/used/record/query")
def bot_conversations(c):
    rs = sorted((r for r in S.botRecords.values() if r["uid"] == c.me["uuid"] and r["botId"] in S.bots),
                key=lambda r: -r["lastUsedTime"])
    out = listing(c, rs, lambda r: dict({k: S.bots[r["botId"]].get(k) or "" for k in ("description", "greeting", "icon", "name")},
                                        botId=r["botId"], id=r["botId"], extraConfig=r.get("extraConfig", ""),
                                        lastUsedTime=r["lastUsedTime"], status=1))
    return {"dataList": out["dataList"], "total": out["total"]}

@api("/externalRouter/aigc/character/bot/ugc/info/generate")
def bot_generate_info(c):
    """AIBotGenerateInfo drafted from what the user wrote (no model runs here)."""
    c.me
    prompt = str(c.get("prompt", "content", "description", default=""))
    return {"setting": prompt, "dialogueExample": "", "intro": prompt, "prologue": c.get("prologue", default=""),
            "name": c.get("name", default=prompt.split(" ")[0][:20])}

def placeholder_png(size=64, rgb=(176, 176, 176)):
    """A plain one-colour PNG (the image generator's placeholder; no model runs here)."""
    def chunk(kind, data):
        return struct.pack(">I", len(data)) + kind + data + struct.pack(">I", zlib.crc32(kind + data) & 0xffffffff)
    rows = b"".join(b"\0" + bytes(rgb) * size for _ in range(size))
    return (b"\x89PNG\r\n\x1a\n" + chunk(b"IHDR", struct.pack(">IIBBBBB", size, size, 8, 2, 0, 0, 0))
            + chunk(b"IDAT", zlib.compress(rows)) + chunk(b"IEND", b""))

@api("/externalRouter/aigc/character/bot/ugc/image/generate")
def bot_generate_image(c):
    """From a sent image address, that image; from a prompt alone, a placeholder image kept under files/aigc/."""
    rid, url = new_id(), c.get("imageUrl")
    if not url and c.get("prompt"):
        S.files[f"aigc/{rid}.png"] = placeholder_png().hex()
        url = f"{c.base}/files/aigc/{rid}.png"
    S.botImages[rid] = {"requestId": rid, "uid": c.me["uuid"], "type": c.int("type"), "imageUrl": url,
                        "prompt": c.get("prompt"), "style": c.get("style") or {}, "time": now()}
    return {"requestId": rid}

@api("/externalRouter/aigc/character/bot/ugc/image/generationResults")
def bot_image_results(c):
    """The image the user sent (uploaded), or the placeholder made for a prompt, is the result."""
    r = need(S.botImages.get(c.get("requestId") or ""), 404, "request not found")
    st = r.get("style") if isinstance(r.get("style"), dict) else {}
    imgs = [{"url": r["imageUrl"], "imageUrl": r["imageUrl"], "id": r["requestId"], "avatar": r["imageUrl"], "coverImage": r["imageUrl"],
             "backgroundImage": r["imageUrl"], "capacity": st.get("capacity") or "", "modelName": st.get("name") or ""}] if r.get("imageUrl") else []
    return {"imageList": imgs, "buildProgress": 100, "generateStatus": True}

api("/externalRouter/aigc/character/bot/ugc/imageStyle")(lambda c: [
    dict({"name": "", "coverUrl": "", "isSelect": False, "capacity": ""}, **dict(v, id=int(k))) for k, v in S.aiStyles.items()])
api("/externalRouter/aigc/character/bot/reset")(lambda c: ok(S.botRecords.pop(f"{c.me['uuid']}|{need_bot(c)['botId']}", None)))

@api("/externalRouter/aigc/character/bot/message/v2")
def bot_chat(c):
    """The AI chat (AiChatRequest): no model runs here; the bot answers with its own dialogue example
    (dialogueExample, as created). The answer is streamed as lines of {"code", "data": AiAssistResponse},
    each line holding the text so far, the last with end true. The request is kept in botChats."""
    b, rid = need_bot(c), c.get("request_id") or new_id()
    sid = c.get("session_id") or new_id()
    S.botChats[new_id()] = {"uid": c.uid, "botId": b["botId"], "prompt": c.get("prompt"), "rebuild": c.int("rebuild"),
                            "history": c.get("history"), "time": now()}
    words = str(b.get("dialogueExample") or "").split(" ")
    lines = [json.dumps({"code": 200, "message": "OK", "data": {
        "session_id": sid, "request_id": rid, "output": " ".join(words[:i + 1]), "intent_judge": 0,
        "end": i == len(words) - 1}}) for i in range(len(words))]
    return Raw(("\n".join(lines) + "\n").encode("utf-8"), "application/x-ndjson")

# ---------------------------------------------------------------- rooms and houses

def room_info(r):
    """ChatRoomInfo"""
    u = user_of(r["creatorUuid"])
    members = [{"roomId": r["roomId"], "nickname": user_of(m).get("nickname", ""), "avatar": user_of(m).get("portrait") or "",
                "gender": str(user_of(m).get("gender", 0))} for m in r.get("members", [])]
    return dict(r, creatorNickname=u.get("nickname", ""), creatorAvatar=u.get("portrait") or "", number=len(members),
                members=members)

@api("/mwRoom2C/createHomePageRoom")
def create_room(c):
    """CreateRoomBody -> ChatRoomInfo"""
    rid, g = new_id(), c.get("gameId", default="")
    S.rooms[rid] = dict({k: c.get(k, default="") for k in ("roomName", "tag", "description", "style", "image")},
                        roomId=rid, limitNumber=c.int("limitNumber", default=10), gameId=g, platformGameId=g,
                        version="", creatorUuid=c.me["uuid"], aliveTime=now(), members=[c.uid])
    return room_info(S.rooms[rid])

@api("/mwRoom2C/getHomePageRooms")
def room_list(c):
    gids = c.b.get("gameIds")
    out = listing(c, [r for r in sorted(S.rooms.values(), key=lambda r: -r["aliveTime"]) if not gids or r["gameId"] in gids],
                  room_info)
    return {"dataList": out["dataList"], "total": out["total"]}

def room_state(r):
    """0 gone, 1 open, 2 full"""
    return 0 if not r else 1 if len(r.get("members", [])) < r.get("limitNumber", 10) else 2

api("/mwRoom2C/getHomePageRoom")(lambda c: room_info(need(S.rooms.get(c.get("roomId") or ""), 404, "room not found")))
api("mwRoom2C/getRoomStatus", "/room/gsom/metaworld/room/status")(lambda c: {
    "roomStatus": room_state(S.rooms.get(c.get("roomId") or ""))})
api("/metaworld/room/list")(lambda c: {"maxId": "", "dataList": [{
    "activeTime": r["aliveTime"], "createTime": r["aliveTime"], "dsId": "", "gameId": r["gameId"], "id": i,
    "limitNumber": r.get("limitNumber", 10), "members": [], "mgsRoomId": r["roomId"], "number": len(r.get("members", [])),
    "podId": "", "roomId": r["roomId"], "status": room_state(r), "version": r.get("version", "")}
    for i, r in enumerate(r for r in S.rooms.values() if r["gameId"] == c.get("gameId"))]})

def house(h):
    """House / CottageRoomInfo of a stored house {roomId, ownerUuid, gameId, ...}"""
    u = user_of(h.get("ownerUuid"))
    return dict({"description": "", "gameId": "", "image": "", "limitNumber": "10", "number": "0", "roomId": "",
                 "sceneId": "", "version": "", "members": [], "ownerNickname": u.get("nickname", ""),
                 "ownerAvatar": u.get("portrait") or ""}, **h)

api("/miniHouse/list")(lambda c: {"currentPage": c.int("currentPage", default=1), "totalPage": (len(S.houses) + 19) // 20,
                                  "houses": [house(h) for h in page(list(S.houses.values()), c)[0]]})
api("/miniHouse/detail", "/miniHouse/userHouseInfo")(lambda c: house(need(S.houses.get(c.get("roomId") or "") or next(
    (h for h in S.houses.values() if h.get("ownerUuid") == c.get("uuid")), None), 404, "house not found")))
api("/miniHouse/recentVisitors")(lambda c: [{
    "avatar": user_of(v).get("portrait") or "", "gender": float(user_of(v).get("gender", 0)),
    "nickname": user_of(v).get("nickname", ""), "openId": v} for v in S.houses.get(c.get("roomId") or "", {}).get("visitors", [])])

# ---------------------------------------------------------------- a game's MGS rooms and teams (MgsApi, MgsOverseasApi)

api("/mgs/user/login", "/user/gsom/sign")(lambda c: {  # MgsUserInfo: the player as the game knows them (openId: the uuid)
    "openId": c.me["uuid"], "openCode": "oc_" + new_id(), "nickname": c.me.get("nickname"), "avatar": c.me.get("portrait"),
    "gender": c.me.get("gender", 0)})

def mgs_room(c, cp=None, make=False):
    """A game's room roomIdFromCp (a team is one too): who is in it (uuids) and who was invited."""
    key = f"{c.get('gameId', default='')}|{cp or c.get('roomIdFromCp', default='')}"
    if make and key not in S.mgsrooms:
        S.mgsrooms[key] = {"gameId": key.split("|")[0], "roomIdFromCp": key.split("|")[1], "roomId": new_id(), "limit": 10,
                           "roomShowNum": str(100000 + len(S.mgsrooms)), "members": [], "invited": []}
    return need(S.mgsrooms.get(key), 404, "room not found")

def mgs_room_info(r, uid, parent=None):
    """MgsRoomInfo; its members are Members (openId: the uuid); state 0 takes players and invites, 1 is full."""
    ms = [{"uuid": m, "openId": m, "nickname": user_of(m).get("nickname", ""), "avatar": user_of(m).get("portrait") or "",
           "gender": user_of(m).get("gender", 0), "signature": user_of(m).get("signature"),
           "relation": "2" if are_friends(uid, m) else "0"} for m in r["members"]]
    return {"roomId": r["roomId"], "roomIdFromCp": r["roomIdFromCp"], "roomShowNum": r["roomShowNum"], "roomLimit": r["limit"],
            "roomState": 0 if len(ms) < r["limit"] else 1, "memberList": ms, "roomChatId": "chat_" + r["roomId"],
            "voiceId": "voice_" + r["roomId"], "canRoomChat": True, "roomName": "", "roomTags": [], "privateChatSwitch": True,
            "friendWindowSwitch": True, "parentRoomInfo": parent}

def mgs_enter(c, r):
    need(c.me["uuid"] in r["members"] or len(r["members"]) < r["limit"], 403, "room full")
    if c.uid not in r["members"]:
        r["members"].append(c.uid)
    return r

@api("/mgs/room/join", "/room/gsom/into")
def mgs_join(c):
    """The player goes into the room (and out of the game's other rooms)."""
    r = mgs_enter(c, mgs_room(c, make=True))
    for o in S.mgsrooms.values():
        if o is not r and o["gameId"] == r["gameId"] and c.uid in o["members"]:
            o["members"].remove(c.uid)
    return mgs_room_info(r, c.uid)

@api("/mgs/room/leave", "/room/gsom/go/away", "/mgs/team/leave")
def mgs_leave(c):
    """Out of the room, or of the team: then the room it came from (MgsRoomInfo)."""
    r = mgs_room(c)
    if c.me["uuid"] in r["members"]:
        r["members"].remove(c.uid)
    return mgs_room_info(mgs_room(c, r.get("back")), c.uid) if "team" in c.path else True

@api("/mgs/team/join")
def mgs_team_join(c):
    """A team within the room backRoomIdFromCp: the team's room, the room it came from as its parent."""
    back = mgs_room(c, c.get("backRoomIdFromCp"))
    t = mgs_enter(c, mgs_room(c, make=True))
    t["back"] = back["roomIdFromCp"]
    return mgs_room_info(t, c.uid, mgs_room_info(back, c.uid))

@api("/mgs/room/invite", "/room/gsom/invite")
def mgs_invite(c):
    r, to = mgs_room(c), c.get("targetUuid", "targetUid")
    need(c.me["uuid"] in r["members"], 403, "not in the room")
    need(to in S.users, 404, "user not found")
    r["invited"].append({"from": c.uid, "to": to, "time": now()})
    return True

api("/mgs/room/can/join/query", "/room/gsom/can/into")(lambda c: (lambda r: need(not r or len(r["members"]) < r["limit"], 403, "room full"))(
    S.mgsrooms.get(f"{c.get('gameId', default='')}|{c.get('roomIdFromCp', default='')}")))
api("/mgs/room/search", "/room/gsom/find")(lambda c: mgs_room_info(need(next((r for r in S.mgsrooms.values() if r["roomShowNum"] == str(
    c.get("roomShowNum"))), None), 404, "room not found"), c.uid))

# ---------------------------------------------------------------- homes (huts)

@api("/ugc/home/v1/main/list")
def main_huts(c):
    """MainHutWithArtList: the caller's UGC games as homes, the main one first, then newest; no home art is kept."""
    me = c.me["uuid"]
    gs = sorted((g for g in S.games.values() if g.get("ugc") and g.get("author") == me),
                key=lambda g: (g["id"] != c.me.get("mainHut"), -g.get("releaseTime", 0)))
    chunk, _, end = page(gs, c)
    return {"games": [dict(ugc_game(g, me), userUuid=me) for g in chunk], "homeArtResList": [], "end": end}

api("/ugc/home/v1/main/set")(lambda c: ok(c.me.update(mainHut=my_game(c)["id"])))

# ---------------------------------------------------------------- notices and messages

@api("/operation/config/v2/homepage/get")
def homepage_notices(c):
    """SystemNotificationList of the stored notices, heaviest then newest first."""
    ns = sorted((dict(n, id=int(k) if str(k).isdigit() else n.get("id", 0)) for k, n in S.notices.items()),
                key=lambda n: (-n.get("weight", 0), -n.get("createTime", 0)))
    read = set(user_of(c.uid).get("readNotices", []))
    out = listing(c, ns, lambda n: dict({
        "description": None, "funcParam1": None, "funcParam2": None, "funcType": 0, "imgHeight": 0, "imgUrl": None,
        "imgWidth": 0, "name": "", "platform": 0, "updateTime": 0, "timeStart": 0, "weight": 0, "createTime": 0},
        **dict(n, isRead=n["id"] in read)))
    return {"dataList": out["dataList"], "total": out["total"]}

@api("/operation/config/v2/homepage/read")
def read_notice(c):
    """Marks one notice (id) read for the caller."""
    read = c.me.setdefault("readNotices", [])
    return ok(c.int("id") in read or read.append(c.int("id")))

def my_msgs(c, group=0):
    return sorted((m for m in S.sysmsgs.values() if m["owner"] == c.me["uuid"] and group in (0, m["groupId"])),
                  key=lambda m: -m["sendTime"])

@api("/msg/center/internal/group/list")
def msg_groups(c):
    """SysHeaderInfo per message group (1 comments, 2 followers, 3 posts, 4 likes, 5 friend requests)."""
    ms, names, last = my_msgs(c), S.config.get("msgGroups") or {}, {}
    for m in reversed(ms):
        last[m["groupId"]] = m
    return [{"icon": names.get(str(g), {}).get("icon", ""), "groupId": g, "groupContentType": 0,
             "title": names.get(str(g), {}).get("title", m["title"]), "lastMsgSimple": m["content"],
             "unread": sum(1 for x in ms if x["groupId"] == g and not x["readFlag"]), "topping": False, "type": g,
             "gameId": None, "tabList": [], "lastModifyTime": m["sendTime"], "isRequestFriend": g == 5,
             } for g, m in last.items()]

@api("/msg/center/internal/group/msg/list")
def msg_list(c):
    """SysActivitiesInfo of one group, newest first, paged by lastMsgId; reading marks them read."""
    chunk, _ = after(my_msgs(c, c.int("groupId")), "msgId", c.get("lastMsgId", "msgId"), c.size())
    out = [{"additionalType": None, "additionalValue": None, "contentType": "text", "fromIcon": m["fromIcon"],
            "content": {"title": m["title"], "image": None, "content": m["content"]}, "fromName": m["fromName"],
            "linkType": None, "linkValue": m.get("linkValue"), "msgId": m["msgId"], "readFlag": m["readFlag"],
            "sendTime": m["sendTime"], "subGroup": None, "source": "", "tempId": 0, "fromUuid": m.get("fromUuid"),
            "sourceTaskId": ""} for m in chunk]
    for m in chunk:
        m["readFlag"] = True
    return out

api("/msg/center/internal/clear/all/unread/msg")(lambda c: ok([m.update(readFlag=True) for m in my_msgs(c)]))
api("msg/center/internal/unread/count/total")(lambda c: sum(1 for m in my_msgs(c) if not m["readFlag"]))

def my_informs(c):
    return sorted((n for n in S.informs.values() if n.get("owner") == c.me["uuid"]
                   and c.int("resType") in (0, n.get("resType"))), key=lambda n: -n.get("sendTimeLong", 0))

@api("/inform/v3/storehouse/list")
def informs(c):
    """EditorNotice (PostNotice for resType 3) of the stored informs {owner, resType, content, sendTimeLong,
    notifyType, archiveId, postItem}; a page of them reads them, a look at the newest alone (pageSize 1) does not."""
    chunk, _, end = page(my_informs(c), c)
    return {"end": end, "dataList": [(c.size() > 1 and n.update(read=True)) or {
        "content": n.get("content"), "sendTime": str(n.get("sendTimeLong", 0)), "sendTimeLong": n.get("sendTimeLong", 0),
        "notifyType": n.get("notifyType"), "archiveId": n.get("archiveId"), "postItem": n.get("postItem")} for n in chunk]}

api("/inform/v3/storehouse/unread/num")(lambda c: sum(1 for n in my_informs(c) if not n.get("read")))
api("/inform/v3/storehouse/unread/clear")(lambda c: ok([n.update(read=True) for n in my_informs(c)]))
api("/position/v1/query")(lambda c: listing(c, [o for o in S.operations.values() if o.get("biz") == c.get("biz") and (
    not c.get("bizId") or o.get("bizId") == c.get("bizId"))], lambda o: o))
api("supper/operation/v2/position/query")(lambda c: [
    dict({"uniqueCode": k, "titlePicture": None, "name": None, "jumpType": 0}, **v) for k, v in S.positions.items()
    if not c.get("code", "positionCode", "operatingPosition", "position")
    or v.get("positionCode") == c.get("code", "positionCode", "operatingPosition", "position")])

# ---------------------------------------------------------------- reports, feedback, uploads, tasks, pay

@api("report/v2/add")
def report(c):
    need(c.get("reportedId", "reportedUid"), 400, "nothing to report")
    S.reports[new_id()] = dict(c.b, reporter=c.uid, time=now())
    return True

api("/feedback/v1/commit")(lambda c: ok(S.feedback.update({new_id(): dict(c.b, uid=c.uid, time=now())})))
api("/feedback/v1/config")(lambda c: list(S.feedbackConfig.values()))
record_only(True, "/LRpHGk1sGXHe14h6/v2/ouNYZzbBO/mDB31B", "device/v1/report/push",
            "/ug/monitor/location/selectSuperLocationCode")
api("/pay/v2/pay/cert/save")(lambda c: log(c, {"orderNo": c.get("orderCode", "orderNo", default="")}))

@api("/v1/sdk/metrics/skate")
def metrics(c):
    """MetricsApi: a Wire (protobuf) batch, answered with an empty MetricSampleRate."""
    S.records[new_id()] = {"path": c.path, "time": now(), "bytes": c.raw_len}
    ctype = c.headers.get("Content-Type") or "application/x-protobuf"
    return Raw(b"{}" if "json" in ctype else b"", ctype)

@api("/storage/getTokens", "/storage/v1/token/take")
def upload_tokens(c):
    """UploadBatch -> UploadToken per file; the file goes by PUT to its url and is then served at domain + key."""
    c.me
    out = []
    for name in c.b.get("requests") or [new_id()]:
        key = f"{c.b.get('bizCode', 'file')}/{new_id()}_{str(name).rsplit('/', 1)[-1]}"
        S.uploads[key] = {"uid": c.uid, "time": now(), "bizCode": c.b.get("bizCode")}
        out.append({"accessKeyId": "stub", "accessKeySecret": "stub", "securityToken": "st_" + new_id(),
                    "url": f"{c.base}/upload/{key}", "expiration": now() + 3600 * 1000, "startTime": now(),
                    "bucket": "stub", "key": key, "domain": f"{c.base}/files/", "protocol": "http",
                    "regionName": "local", "endPointDomain": c.base, "supplierType": 1})
    return out

def signed(c, day=None):
    return f"sign|{c.me['uuid']}|{day or time.strftime('%Y%m%d')}" in S.tasks

@api("/activity/template/daily/task/v1/query")
def daily_task(c):
    """DailyTaskInfo of the stored task (tasks["daily"]) with my sign-ins."""
    t = S.tasks.get("daily")
    days = [d for k, d in S.tasks.items() if k.startswith(f"sign|{c.me['uuid']}|")]
    return t and dict(t, signInfo={"signDays": len(days), "todaySigned": signed(c)})

@api("/activity/template/daily/task/v1/sign", "/activity/template/daily/task/v1/finish")
def daily_sign(c):
    kind = "sign" if c.path.endswith("sign") else "finish"
    need(kind != "sign" or not signed(c), 409, "already signed today")
    S.tasks[f"{kind}|{c.me['uuid']}|{time.strftime('%Y%m%d')}"] = time.strftime("%Y%m%d")
    return True

api("/activity/template/daily/task/v1/has/reward")(lambda c: 0 if signed(c) else 1)
api("/coin/v2/platform/coin/account/balance")(lambda c: (lambda n: {"leCoinNum": n, "leCoinBaseNum": n, "leCoinAwardNum": 0})(
    c.me.get("coins", {}).get(str(c.get("coinType", default=3)), 0)))
api("/member/v2/member/infos")(lambda c: [m for m in S.members.values() if m.get("uid") == c.me["uuid"]])
api("/member/v1/product/store")(lambda c: [p for p in S.products.values() if c.get("type") in (None, p.get("type"))])

@api("/order/v3/new/take", "order/v1/pay/prepay", "order/v1/pd/mw/createOrder")
def take_order(c):
    """An order is kept unpaid: billing can't be had here, so nothing ever pays it."""
    oid = new_id()
    S.orders[oid] = {"orderCode": oid, "uid": c.me["uuid"], "body": c.b, "paid": False, "time": now()}
    return {"orderCode": oid, "payCode": oid}

api("/order/v3/pay/state")(lambda c: bool(S.orders.get(c.get("orderCode") or "", {}).get("paid")))
# The same path answers a game's like state: its orderCode is then a game key (GparkApi.isGameLiked reads "like").
api("order/v1/query/state")(lambda c: {"paid": bool(S.orders.get(c.get("orderCode") or "", {}).get("paid")),
                                       "like": opinion(c.uid, 2, c.get("orderCode") or "") == 1})
api("/pay/v2/pay/tripartite/order/query")(lambda c: {"purchaseType": "google", "emailAddress": c.me.get("email")})
api("/activity/template/robux/v1/query")(lambda c: S.config.get("robux"))

# ---------------------------------------------------------------- editor: templates, cloud saves, plots, scenes

api("gameServer/scene/getTempSceneList")(lambda c: after(list(S.templates.values()), "crGameId", c.get("sinceId"), c.size())[0])
api("/gameServer/scene/getTempScene", "/gameServer/scene/tempGame")(lambda c: need(
    S.templates.get(c.get("crGameId") or ""), 404, "template not found"))
# Each formwork with a page of its games (the row's load-more asks for the next page); past the end, none.
api("/ugc/content/v2/ts/formwork/hot/query")(lambda c: {"list": [
    dict(f, gameList=page(f.get("gameList") or [], c)[0]) for f in S.config.get("formworks") or []]})
api("gameServer/scene/getUgcSceneId")(lambda c: (lambda g: g and (g.get("sceneId") or g["id"]))(find_game(c.get("packageName"))))
api("/gameServer/scene/client/platformMapping/query")(lambda c: next((
    {"gameId": g["id"], "platformPackageName": g.get("packageName", "")} for g in S.games.values()
    if g.get("sceneId") == c.get("sceneId")), None))
api("/cloud/archive/v1/allProject/query")(lambda c: after(
    [p for p in S.projects.values() if p.get("uid") == c.me["uuid"]], "projectId", c.get("sinceId"), c.size())[0])
api("/cloud/archive/v1/list/query")(lambda c: [b for b in S.backups.values() if b.get("uid") == c.me["uuid"]
                                               and b.get("projectId") == c.get("projectId")])

@api("/cloud/archive/v1/allInProjects/delete")
def cloud_delete(c):
    for k in [k for k, b in S.backups.items() if b.get("uid") == c.me["uuid"] and b.get("projectId") == c.get("projectId")]:
        S.backups.pop(k)
    return ok(S.projects.pop(c.get("projectId") or "", None))

api("/cloud/archive/v1/projectLimit/query")(lambda c: S.config.get("projectLimit"))
api("plot/template/v1/bath/queryV2")(lambda c: (lambda o: {"total": o["total"], "dataList": o["dataList"]})(
    listing(c, list(S.plots.values()), lambda p: p)))
api("/developer/v3/previewer/info")(lambda c: (S.config.get("previewer") or {}).get(c.get("code") or ""))
api("/hotfix-service/api/v1/android/getAssetDataListFiles")(lambda c: [
    g["assets"] for g in S.games.values() if g.get("assets") and g["id"] == c.get("gameId")])

@api("/scene/gsom/dispose/query")
def scene_config(c):
    """The game's scene config (its switches, e.g. boxChatSwitch, as put with /__stub/put {"collection": "sceneconfigs",
    "values": {gameId: {...}}}) with the player's part."""
    u = c.me
    return {"avatar": u.get("portrait"), "nickname": u.get("nickname"), "likeShowSwitch": True, "openId": u["uuid"],
            "liked": opinion(u["uuid"], "scene", c.get("sceneId", "gameId", default="")) == 1, "userShowSwitch": True,
            "boxChatSwitch": None, **S.sceneconfigs.get(str(c.get("gameId", default="")), {})}

# ---------------------------------------------------------------- Pandora (analytics and A/B SDK, under <base>/pandora)


def pandora_events(c):
    """Event uploads (log/<appKey>/<category>, rt/..., monitor/...): {common params..., "log": [events]}.
    Each event is kept in pandoraevents with the common params it came with."""
    b = c.b if isinstance(c.b, dict) else {}
    common = {k: v for k, v in b.items() if k != "log"}
    for e in b.get("log") or []:
        S.pandoraevents[new_id()] = {"path": c.path, "time": now(), "common": common, "event": e}
    return True

PREFIX_ROUTES.update({"pandora/log/": pandora_events, "pandora/rt/": pandora_events, "pandora/monitor/": pandora_events})

# ---------------------------------------------------------------- the MW core's engine version server (<hotfixUrl>/Android/Version[/name])

def engine_version(c):
    """HttpVersion's data: the engine version named by the path's tail (its version or ms), or else the newest
    (largest ms) of those put with /__stub/put {"collection": "engineversions", "items": [MetaVerseVersion...]}."""
    name = c.path[len("Android/Version"):].strip("/")
    found = [v for v in S.engineversions.values() if not name or name in (str(v.get("version")), str(v.get("ms")))]
    return need(max(found, key=lambda v: v.get("ms") or 0, default=None), 404, "no engine version")

PREFIX_ROUTES["Android/Version"] = engine_version

def pandora_config(kind):
    """SDK, A/B or feature config: the Config kept under pandoraconfig[kind] (put with /__stub/put
    {"collection": "pandoraconfig", "values": {"ab": {"abtest_switch_parameter": {...}}}}); {} when none."""
    return lambda c: log(c, S.pandoraconfig.get(kind) or {})

api("/pandora/v1/getConfig")(pandora_config("sdk"))
api("/pandora/abtest/v4/getConfig")(pandora_config("ab"))
api("/pandora/feature/v4/getConfig")(pandora_config("feature"))
record_only(True, "/pandora/abtest/v4/join")

# ---------------------------------------------------------------- the config SDK's H5 page configs (stubs/src/pageconfig)

@api("h5config/pages")
def h5_pages(c):
    """Which web page each page code opens: those put with /__stub/put {"collection": "h5pages", "values": {"51": url}}."""
    return [{"code": int(code), "url": url} for code, url in S.h5pages.items()]

# ---------------------------------------------------------------- stand-in control (tests and fixtures)

@api("/__stub/put")
def stub_put(c):
    """{"collection": name, "items": [records]} and/or {"values": {key: value}}; answers how many items were put."""
    coll = need(str(c.b.get("collection") or "").isalnum() and c.b["collection"], 400, "collection is required")
    S.d.setdefault(coll, {})
    for it in c.b.get("items") or []:
        key = str(it.get("id") or it.get("key") or it.get("feedId") or it.get("crGameId") or new_id())
        S.d[coll][key] = dict(it, id=it.get("id", key)) if coll == "games" else it
    S.d[coll].update(c.b.get("values") or {})
    return len(c.b.get("items") or [])

api("/__stub/get")(lambda c: S.d.get(c.get("collection"), {}))

@api("/__stub/reset")
def stub_reset(c):
    """Forgets everything kept (every collection), as a server just started without --data; tests call it before each test."""
    S.d.clear()
    return True

# ---------------------------------------------------------------- HTTP

class Handler(BaseHTTPRequestHandler):
    protocol_version = "HTTP/1.1"
    server_version = "gpark-backend-stub/1"

    def log_message(self, fmt, *args):
        if self.server.verbose:
            sys.stderr.write("%s %s\n" % (self.command, self.path))

    def reply(self, status, body, ctype="application/json; charset=utf-8"):
        self.send_response(status)
        self.send_header("Content-Type", ctype)
        self.send_header("Content-Length", str(len(body)))
        self.end_headers()
        if self.command != "HEAD":
            self.wfile.write(body)

    def envelope(self, status, code, message, data=None):
        self.reply(status, json.dumps({"code": code, "message": message, "data": data}, ensure_ascii=False).encode())

    def read_body(self):
        if "chunked" not in (self.headers.get("Transfer-Encoding") or "").lower():
            return self.rfile.read(int(self.headers.get("Content-Length") or 0))
        out = b""
        while True:
            n = int(self.rfile.readline().split(b";")[0].strip() or b"0", 16)
            out += self.rfile.read(n)
            self.rfile.readline()
            if n == 0:
                return out

    def handle_any(self):
        url = urllib.parse.urlsplit(self.path)
        path = urllib.parse.unquote(url.path).strip("/")
        q = {k: v[-1] for k, v in urllib.parse.parse_qs(url.query, keep_blank_values=True).items()}
        raw = self.read_body()
        base = "http://%s" % (self.headers.get("Host") or "%s:%d" % self.server.server_address[:2])
        if path.startswith("upload/") and self.command in ("PUT", "POST"):
            with S.lock:
                S.files[path[7:]] = raw.hex()
                S.save()
            return self.envelope(200, 200, "OK", {"url": f"{base}/files/{path[7:]}", "key": path[7:]})
        if path.startswith("files/") and self.command in ("GET", "HEAD"):
            blob = S.files.get(path[6:])
            if blob is None:
                return self.envelope(404, 404, "file not found")
            return self.reply(200, bytes.fromhex(blob), "application/octet-stream")
        body, ctype = None, self.headers.get("Content-Type") or ""
        if raw and "form-urlencoded" in ctype:
            body = {k: v[-1] for k, v in urllib.parse.parse_qs(raw.decode("utf-8", "replace")).items()}
        elif raw and ("json" in ctype or raw[:1] in (b"{", b"[")):
            try:
                body = json.loads(raw.decode("utf-8"))
            except ValueError:
                return self.envelope(400, 400, "body is not valid JSON")
        fn = ROUTES.get(path) or next((f for p, f in PREFIX_ROUTES.items() if path.startswith(p)), None)
        if not fn:
            return self.envelope(404, 404, "unknown path: /" + path)
        with S.lock:
            try:
                data = fn(Ctx(path, q, body, self.headers, base, len(raw)))
                S.save()
            except ApiError as e:
                return self.envelope(200, e.code, e.message)
            except Exception as e:  # a fault in the stand-in answers an error envelope, never a dropped connection
                traceback.print_exc()
                return self.envelope(500, 500, "stand-in error: %s" % e)
        if isinstance(data, Raw):
            return self.reply(data.status, data.body, data.ctype)
        self.envelope(200, 200, "OK", data)

    do_GET = do_POST = do_PUT = do_DELETE = do_HEAD = handle_any

def main(argv=None):
    global S
    ap = argparse.ArgumentParser(description="Stand-in for the app's backend (see the module docstring).")
    ap.add_argument("--port", type=int, required=True, help="port to listen on; 0 picks a free one")
    ap.add_argument("--host", default="127.0.0.1")
    ap.add_argument("--data", help="JSON file to load the state from and save it to")
    ap.add_argument("--verbose", action="store_true", help="log each request to stderr")
    a = ap.parse_args(argv)
    S = Store(a.data)
    srv = ThreadingHTTPServer((a.host, a.port), Handler)
    srv.verbose = a.verbose
    print("PORT %d" % srv.server_address[1], flush=True)
    try:
        srv.serve_forever()
    except KeyboardInterrupt:
        pass

if __name__ == "__main__":
    main()
