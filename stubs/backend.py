#!/usr/bin/env python3
"""A stand-in for the app's backend (the appapi/*.php calls of Util.BASE_URL), keeping its data in memory.
python3 stubs/backend.py PORT serves on 127.0.0.1:PORT; the app reaches it as its HTTP proxy."""
import json, sys
from http.server import BaseHTTPRequestHandler, HTTPServer
from urllib.parse import parse_qs, urlsplit

NAMES = ["Birha", "Chaita", "Kajari"]
CATEGORIES = [{"categoryid": i + 1, "name": name} for i, name in enumerate(NAMES)]
VIDEOS = [{"videoid": str(i), "ytcode": "yt%d" % i, "title": "%s geet %d" % (NAMES[i % 3], i),
           "categoryid": i % 3 + 1, "subcategoryid": i % 2 + 1} for i in range(1, 25)]
users, comments, favourites, opened, deleted, kept = {}, {}, {}, {}, set(), []


class Backend(BaseHTTPRequestHandler):
    def do_GET(self):
        url = urlsplit(self.path)
        call = url.path.rsplit("/", 1)[-1][:-len(".php")]
        q = {k: v[-1] for k, v in parse_qs(url.query).items()}
        user, videoid = q.get("userid"), q.get("videoid")
        videos = [v for v in reversed(VIDEOS) if v["ytcode"] not in deleted]
        favs, seen = favourites.setdefault(user, set()), opened.setdefault(user, set())
        body = "success"
        if call == "getUserId":
            body = users.setdefault(q["deviceid"], str(len(users) + 1))
        elif call == "addComment":
            comments.setdefault(videoid, []).append({"userid": user, "comment": q["comment"]})
        elif call == "saveDeletedVideo":
            deleted.add(q["ytcode"])
        elif call in ("saveReview", "updateOnServerThatUserMadeAdFree"):
            kept.append((call, q))
        elif call == "getComments":
            body = comments.get(videoid, [])
        elif call == "getCategories":
            body = CATEGORIES
        elif call == "getNotificationVideo":
            body = videos[0]
        elif call in ("getSuggestedVideos2", "setFavouriteVideo2"):
            if call == "setFavouriteVideo2":
                favs ^= {videoid}
            else:
                seen.add(videoid)
            category = next((v["categoryid"] for v in VIDEOS if v["videoid"] == videoid), None)
            body = {"isfavourite": videoid in favs,
                    "videos": [v for v in videos if v["categoryid"] == category and v["videoid"] != videoid]}
        else:
            mine = {"getHistoryVideos2": seen, "getFavouriteVideos2": favs}.get(call)
            text = q.get("keyword", q.get("filter", "")).lower()
            videos = [v for v in videos if (mine is None or v["videoid"] in mine) and text in v["title"].lower()
                      and all(str(v[key]) == q.get(key, str(v[key])) for key in ("categoryid", "subcategoryid"))]
            offset = int(q.get("offset", 0))
            body = videos[offset:offset + 10]
        self.send_response(200)
        self.end_headers()
        self.wfile.write((body if isinstance(body, str) else json.dumps(body)).encode())


if __name__ == "__main__":
    HTTPServer(("127.0.0.1", int(sys.argv[1])), Backend).serve_forever()
